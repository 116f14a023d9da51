/*
 * Reacts to the time-mode picker in TimeModePreference. Each handled value enables or disables the
 * bonus picker, relabels it and writes both entries of the flags array. At most one flag is ever
 * true: flags[0] only for 6, flags[1] only for 7.
 */
package com.Quatero.ChessClock.Free;

import android.widget.NumberPicker;

final class TimeModeChangeListener implements NumberPicker.OnValueChangeListener {
		final TimeModePreference preference;
		TimeModeChangeListener(TimeModePreference pref) {
			preference = pref;
		}
		
		public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Values outside 0 to 7 leave the picker, label and flags unchanged.
			switch (newVal) {
				case 0 :
				// Values 0 and 5 take no extra time, so the picker is disabled and the label
				// cleared.
				case 5 :
					preference.bonusPicker.setEnabled(false);
					preference.flags[0] = false;
					preference.flags[1] = false;
					preference.bonusLabel.setText("");
					break;
				case 1 : 
				// Values 1 and 3 share the delay label.
				case 3 : 
					preference.bonusPicker.setEnabled(true);
					preference.flags[0] = false;
					preference.flags[1] = false;
					preference.bonusLabel.setText(R.string.DELAY);
					break;
				case 2 : 
					preference.bonusPicker.setEnabled(true);
					preference.flags[0] = false;
					preference.flags[1] = false;
					preference.bonusLabel.setText(R.string.BONUS);
					break;
				case 4 : 
					preference.bonusPicker.setEnabled(true);
					preference.flags[0] = false;
					preference.flags[1] = false;
					preference.bonusLabel.setText(R.string.PENALTY_LABEL);
					break;
				case 6 : 
					// Values 6 and 7 also disable the bonus picker and differ only in which flag
					// they set.
					preference.bonusPicker.setEnabled(false);
					preference.flags[0] = true;
					preference.flags[1] = false;
					preference.bonusLabel.setText("");
					break;
				case 7 : 
					preference.bonusPicker.setEnabled(false);
					preference.flags[0] = false;
					preference.flags[1] = true;
					preference.bonusLabel.setText("");
					break;
			}
		}
	}
