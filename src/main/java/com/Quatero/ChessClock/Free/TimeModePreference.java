/*
 * Dialog preference for picking a time mode index and a 0 to 59 bonus value, persisted as a string
 * such as "2|5" (mode|bonus). TimeParser.parseTimeMode splits that string into times, with
 * times[0] the mode and times[1] the bonus. onSetInitialValue fills times, onBindDialogView shows
 * it on the pickers, and onDialogClosed rebuilds the string from the pickers when OK is pressed.
 * updateSummary turns the current times into summary text, picking a delay, bonus or penalty
 * wording by mode.
 */
package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

public class TimeModePreference extends DialogPreference {

	// Views
	private NumberPicker modePicker;
	NumberPicker bonusPicker;
	TextView bonusLabel;
	
	// Variables
	private String value = "";
	private int[] times = new int[2];
	/**
	 * Resolved at construction and indexed by mode, so it needs at least eight entries to cover
	 * the picker range 0 to 7.
	 */
	private String[] modeNames = this.getContext().getResources().getStringArray(R.array.TIME_MODE_ARRAY);
	/**
	 * Returned by reference from getFlags; nothing in this class writes them, so they start as
	 * false.
	 */
	boolean[] flags = new boolean[2];
	
	// Listeners
	private NumberPicker.OnValueChangeListener valueListener = new TimeModeChangeListener(this);

	// Constructor (load dialog layout)
	public TimeModePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDialogLayoutResource(R.layout.time_mode_preference);
		setPositiveButtonText(R.string.OK);
		setNegativeButtonText(R.string.CANCEL);
		setDialogIcon(null);
	}
	
	// Dialog methods
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		// Initialize values
		bonusLabel = (TextView)view.findViewById(R.id.lblBonus);
		modePicker = (NumberPicker)view.findViewById(R.id.npkTimeMode);
		bonusPicker = (NumberPicker)view.findViewById(R.id.npkBonus);
		// Initialize picker limits
		bonusPicker.setMinValue(0);
		bonusPicker.setMaxValue(59);
		modePicker.setMinValue(0);
		// Eight modes, 0 to 7, matching the cases handled in updateSummary.
		modePicker.setMaxValue(7);
		// Populate values and listeners
		modePicker.setDisplayedValues(modeNames);
		// Only mode changes are listened to; the bonus picker has no listener.
		modePicker.setOnValueChangedListener(valueListener);
		// Assign currently selected values
		modePicker.setValue(times[0]);
		bonusPicker.setValue(times[1]);
	}
	
	/**
	 * On OK, mode 2 with bonus 5 becomes "2|5", which is reparsed into times and persisted; Cancel
	 * leaves value, times and storage unchanged.
	 */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Change value only if the user accepts dialog
		if (positiveResult == true) {
			// Convert mode and bonus to string
			value = Integer.toString(modePicker.getValue()) + "|" + Integer.toString(bonusPicker.getValue());
			// Set current values
			times = TimeParser.parseTimeMode(value);
			// Persist value
			this.persistString(value);
		}
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object oDefaultValue) {
		// Get persisted value, default to 0|0 if none
		if (restoreValue) {
			// With nothing stored, "0|0" gives mode 0 and bonus 0.
			value = this.getPersistedString("0|0");
			times = TimeParser.parseTimeMode(value);
		} else {
			// This is the XML default string returned by onGetDefaultValue, and it is written to
			// storage immediately.
			value = (String)oDefaultValue;
			times = TimeParser.parseTimeMode(value);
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
		String strSummary = "";
		// Prepare summary
		switch (times[0]) {
		// These modes show only their name, with no amount.
		case 0:
		case 5:
		case 6:
		case 7:
			strSummary = modeNames[times[0]];
			break;
		case 1:
			// For example, mode 1 with times[1] of 3 gives the mode name followed by
			// TIME_MODE_SUMMARY filled with "3" and the lower-case delay word.
			strSummary = modeNames[times[0]] + String.format(this.getContext().getString(R.string.TIME_MODE_SUMMARY), Integer.toString(times[1]), this.getContext().getString(R.string.DELAY_LOWER));
			break;
		case 2:
			strSummary = modeNames[times[0]] + String.format(this.getContext().getString(R.string.TIME_MODE_SUMMARY), Integer.toString(times[1]), this.getContext().getString(R.string.BONUS_LOWER));
			break;
		case 3:
			// Mode 3 uses the delay wording like mode 1, while mode 2 uses bonus and mode 4
			// penalty.
			strSummary = modeNames[times[0]] + String.format(this.getContext().getString(R.string.TIME_MODE_SUMMARY), Integer.toString(times[1]), this.getContext().getString(R.string.DELAY_LOWER));
			break;
		case 4:
			strSummary = modeNames[times[0]] + String.format(this.getContext().getString(R.string.TIME_MODE_SUMMARY), Integer.toString(times[1]), this.getContext().getString(R.string.PENALTY_LOWER));
			break;
		}
		// A times[0] outside 0 to 7 matches no case and leaves an empty summary.
		setSummary(strSummary);
	}
	
	public final boolean[] getFlags() {
		// The array itself is returned, so changes made by callers affect this preference.
		return flags;
	}
}
