/*
 * Listens to all three pickers of a NumberPickerPreference but acts only when the hours picker
 * changes.
 */
package com.Quatero.ChessClock.Free;

import android.widget.NumberPicker;

/**
 * At 12 hours the main time can go no higher, so minutes and seconds go to 0 and are disabled;
 * another hour enables them again (as HoursWheelListener does for the wheels).
 */
final class PickerValueListener implements NumberPicker.OnValueChangeListener {
	final NumberPickerPreference preference;

	PickerValueListener(NumberPickerPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// An identity check against the preference's own picker, so changes on minutes or seconds
		// fall through untouched.
		if (picker == preference.hoursPicker) {
			preference.minsPicker.setEnabled(newVal != 12);
			preference.secsPicker.setEnabled(newVal != 12);
			// Values are zeroed only on reaching 12, so leaving 12 re-enables the pickers but
			// leaves them at 0.
			if (newVal == 12) {
				preference.minsPicker.setValue(0);
				preference.secsPicker.setValue(0);
			}
		}
	}
}
