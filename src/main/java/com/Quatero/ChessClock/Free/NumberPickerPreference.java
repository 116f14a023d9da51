package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stores a duration as an "HH:MM:SS" string. For the byoYomiCanadas key the three pickers become
 * minutes, seconds and a periods or moves count.
 */
public class NumberPickerPreference extends DialogPreference {
	
	// Views
	NumberPicker hoursPicker;
	NumberPicker minsPicker;
	NumberPicker secsPicker;

	// Variables
	private String value = "";
	private int[] times = new int[3];
	private boolean isMainTime = true;
	/**
	 * Field initializers run after the DialogPreference constructor, so getContext() is usable
	 * here. The label starts as Canadian until setByoYomi runs.
	 */
	private String modeLabel = this.getContext().getString(R.string.CANADIAN_MOVES);
	private boolean isByoYomi = false;
	
	// Listeners
	private NumberPicker.OnValueChangeListener valueListener = new PickerValueListener(this);
	

	public NumberPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.number_picker_preference);
		setPositiveButtonText(R.string.OK);
		setNegativeButtonText(R.string.CANCEL);
		setDialogIcon(null);
	}

	// Create view and initialize values
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);		
		// Check if we apply to main time or not
		isMainTime = (!this.getKey().equalsIgnoreCase("byoYomiCanadas"));
		// Get controls
		hoursPicker = (NumberPicker)view.findViewById(R.id.npkHours);
		minsPicker = (NumberPicker)view.findViewById(R.id.npkMins);
		secsPicker = (NumberPicker)view.findViewById(R.id.npkSecs);
		if (isMainTime) {
			// Limits for main time
			hoursPicker.setMinValue(0);
			hoursPicker.setMaxValue(12);
			minsPicker.setMinValue(0);
			minsPicker.setMaxValue(59);
			secsPicker.setMinValue(0);
			secsPicker.setMaxValue(59);
			hoursPicker.setOnValueChangedListener(valueListener);
			minsPicker.setOnValueChangedListener(valueListener);
			secsPicker.setOnValueChangedListener(valueListener);
		} else {
			// Limits for by-o-yomi/canada time
			hoursPicker.setMinValue(0);
			hoursPicker.setMaxValue(59);
			minsPicker.setMinValue(0);
			minsPicker.setMaxValue(59);
			secsPicker.setMinValue(0);
			// The third picker counts periods or moves, so it goes up to 99 rather than 59.
			secsPicker.setMaxValue(99);
			// Update labels
			((TextView)view.findViewById(R.id.lblHours)).setText(R.string.MINUTES);
			((TextView)view.findViewById(R.id.lblMins)).setText(R.string.SECONDS);
			((TextView)view.findViewById(R.id.lblSecs)).setText(modeLabel);
		}
		// Initialize pickers
		hoursPicker.setValue(times[0]);
		minsPicker.setValue(times[1]);
		secsPicker.setValue(times[2]);
	}

	// Store value
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Change value only if the user accepts dialog
		if (positiveResult) {
			// Get string values
			String strHour = Integer.toString(hoursPicker.getValue());
			String strMins = Integer.toString(minsPicker.getValue());
			String strSecs = Integer.toString(secsPicker.getValue());
			// Pad left with zeros if 1 digit needed
			if (strHour.length() <= 1) {
				strHour = "0" + strHour;
			}
			// Pad left with zeros if 1 digit needed
			if (strMins.length() <= 1) {
				strMins = "0" + strMins;
			}
			// Pad left with zeros if 1 digit needed
			if (strSecs.length() <= 1) {
				strSecs = "0" + strSecs;
			}
			// Obtain time values
			times[0] = hoursPicker.getValue();
			times[1] = minsPicker.getValue();
			times[2] = secsPicker.getValue();
			// Make up string
			value = strHour + ":" + strMins + ":" + strSecs;
			// Value is persisted as a string
			this.persistString(value);
			// Also persist by-o-yomi/canadian mode
			persistByoYomi();
		}
	}

	// Initialize value
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object oDefaultValue) {
		// Get persisted value, default to 00:05:00 if none
		if (restoreValue) {
			value = this.getPersistedString("00:05:00");
			times = TimeParser.parseTimes(value);
			// Also get byo-yomi/canadian mode
			this.setByoYomi(this.getSharedPreferences().getBoolean("isByoYomi", false));
			this.setByoYomi(isByoYomi);
		} else {
			value = (String)oDefaultValue;
			times = TimeParser.parseTimes(value);
			// Persist default value
			this.persistString(value);
		}
	}

	// Obtain default values from XML
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getString(index);
	}

	
	// Public methods
	public final void updateSummary() {
		setSummary(value);
	}
	
	public final String getValue() {
		return value;
	}
	
	public final void updateByoYomiSummary() {
		// The format string receives the three picker values in order, then the current mode
		// label.
		setSummary(String.format(this.getContext().getString(R.string.BYOYOMI_CAN_SUMMARY), times[0], times[1], times[2], modeLabel));
	}
	
	public final void setValue(String newValue) {
		value = newValue;
		times = TimeParser.parseTimes(value);
		// value and times are updated before persisting, so the next dialog opens on the new
		// value.
		this.persistString(newValue);
	}
	
	public final void setByoYomi(boolean byoYomi) {
		isByoYomi = byoYomi;
		if (isByoYomi) {
			modeLabel = this.getContext().getString(R.string.BYOYOMI_PERIOD);
		} else {
			modeLabel = this.getContext().getString(R.string.CANADIAN_MOVES);
		}
		// Persist also
		this.persistByoYomi();
	}
	
	// Private methods
	private void persistByoYomi() {
		SharedPreferences.Editor editor = this.getSharedPreferences().edit(); 
		editor.putBoolean("isByoYomi", isByoYomi); 
		editor.commit();
	}
}
