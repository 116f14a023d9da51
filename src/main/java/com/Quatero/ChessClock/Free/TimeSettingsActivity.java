/*
 * Settings screen where eleven wheels pick the time mode, each player's hours, minutes and
 * seconds, byo-yomi or Canadian values, and the bonus or delay. onCreate finds the wheels, sets
 * their adapters and listeners, then restores the last choices from the private "TimeSettings"
 * preferences. The static saveSettings and trackSettings read the wheels back to persist and
 * report them, taking player 2's time from player 1's wheels when the same-time box is checked.
 */
package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeSettingsActivity extends BaseClass
{
	/**
	 * When checked, saveSettings and trackSettings take player 2's time from the left-hand wheels
	 * and ignore the right-hand ones.
	 */
	CheckBox sameTimeCheckBox;
	/**
	 * Indexed by the *_WHEEL constants; null until onCreate fills it, so the static helpers must
	 * only run after onCreate.
	 */
	WheelView[] wheels;

	/**
	 * Slot numbers in wheels, not screen order; the adapter loop in onCreate relies on slots 4 to
	 * 10 being the minutes, seconds and bonus wheels.
	 */
	private static final int TIME_MODE_WHEEL = 0;
	private static final int PERIODS_MOVES_WHEEL = 1;
	private static final int HOURS_LEFT_WHEEL = 2;
	private static final int HOURS_RIGHT_WHEEL = 3;
	private static final int MINS_LEFT_WHEEL = 4;
	private static final int SECS_LEFT_WHEEL = 5;
	private static final int MINS_RIGHT_WHEEL = 6;
	private static final int SECS_RIGHT_WHEEL = 7;
	private static final int MINS_BC_WHEEL = 8;
	private static final int SECS_BC_WHEEL = 9;
	private static final int BONUS_DELAY_WHEEL = 10;

	/**
	 * Landscape right margin for the settings table, in pixels; onCreate sets 40, 75 or 100 for
	 * low, medium or high density, and any other density keeps this 100.
	 */
	private int rightMargin = 100;

	//	Stores the current wheel values in the "TimeSettings" preferences
	static void saveSettings(TimeSettingsActivity activity)
	{
		// Every key written here is read back in onCreate, so key names must stay in step between
		// the two methods.
		SharedPreferences.Editor editor = activity.getSharedPreferences("TimeSettings", MODE_PRIVATE).edit();

		// Wheel item indexes are stored, not shown values; onCreate hands them straight to
		// setCurrentItem.
		editor.putInt("hoursLeft", activity.wheels[HOURS_LEFT_WHEEL].getCurrentItem());
		editor.putInt("minsLeft", activity.wheels[MINS_LEFT_WHEEL].getCurrentItem());
		editor.putInt("secsLeft", activity.wheels[SECS_LEFT_WHEEL].getCurrentItem());
		editor.putInt("minsBC", activity.wheels[MINS_BC_WHEEL].getCurrentItem());
		editor.putInt("secsBC", activity.wheels[SECS_BC_WHEEL].getCurrentItem());
		editor.putInt("timeMode", activity.wheels[TIME_MODE_WHEEL].getCurrentItem());
		editor.putInt("delay_bonus", activity.wheels[BONUS_DELAY_WHEEL].getCurrentItem());
		editor.putInt("byoyomiPeriod", activity.wheels[PERIODS_MOVES_WHEEL].getCurrentItem());
		editor.putBoolean("sameTime", activity.sameTimeCheckBox.isChecked());

		// When checked, the right-hand keys copy the left wheels: left 0:5:0 with right 1:0:0
		// saves 0, 5, 0 for both, so onCreate later shows 0:5:0 on the right too.
		if (activity.sameTimeCheckBox.isChecked())
		{
			editor.putInt("hoursRight", activity.wheels[HOURS_LEFT_WHEEL].getCurrentItem());
			editor.putInt("minsRight", activity.wheels[MINS_LEFT_WHEEL].getCurrentItem());
			editor.putInt("secsRight", activity.wheels[SECS_LEFT_WHEEL].getCurrentItem());
		}
		else
		{
			editor.putInt("hoursRight", activity.wheels[HOURS_RIGHT_WHEEL].getCurrentItem());
			editor.putInt("minsRight", activity.wheels[MINS_RIGHT_WHEEL].getCurrentItem());
			editor.putInt("secsRight", activity.wheels[SECS_RIGHT_WHEEL].getCurrentItem());
		}

		editor.commit();
	}

	//	Reports the chosen time settings to the tracker
	static void trackSettings(TimeSettingsActivity activity)
	{
		// Joined as hours:minutes:seconds with no zero padding, e.g. items 0, 5 and 0 give
		// "0:5:0".
		String leftTime = Integer.toString(activity.wheels[HOURS_LEFT_WHEEL].getCurrentItem()) + ":" + Integer.toString(activity.wheels[MINS_LEFT_WHEEL].getCurrentItem()) + ":"
				+ Integer.toString(activity.wheels[SECS_LEFT_WHEEL].getCurrentItem());

		activity.tracker.trackEvent("Palyer 1 time", leftTime, 3);

		if (activity.sameTimeCheckBox.isChecked())
		{
			activity.tracker.trackEvent("Palyer 2 time", leftTime, 3);
		}
		else
		{
			String rightTime = Integer.toString(activity.wheels[HOURS_RIGHT_WHEEL].getCurrentItem()) + ":" + Integer.toString(activity.wheels[MINS_RIGHT_WHEEL].getCurrentItem()) + ":"
					+ Integer.toString(activity.wheels[SECS_RIGHT_WHEEL].getCurrentItem());

			activity.tracker.trackEvent("Palyer 2 time", rightTime, 3);
		}

		String mode = "";

		// Indexes follow the time-mode wheel; any index outside 0 to 7 leaves mode empty, and the
		// event is sent anyway.
		switch (activity.wheels[TIME_MODE_WHEEL].getCurrentItem())
		{
			case 0:
				mode = "Sudden Death";
				break;
			case 1:
				mode = "Simple Delay";
				break;
			case 2:
				mode = "Fischer";
				break;
			case 3:
				mode = "Bronstein";
				break;
			case 4:
				mode = "Scrabble";
				break;
			case 5:
				mode = "Analog";
				break;
			case 6:
				mode = "Byo-yomi";
				break;
			case 7:
				mode = "Canadian";
				break;
		}

		activity.tracker.trackEvent("Time Mode", mode, 3);
		// The flag is sent as "true" or "false" and the bonus as the wheel's item index, the same
		// number saved under "delay_bonus".
		activity.tracker.trackEvent("Same time", Boolean.toString(activity.sameTimeCheckBox.isChecked()), 3);
		activity.tracker.trackEvent("Bonus Time", Integer.toString(activity.wheels[BONUS_DELAY_WHEEL].getCurrentItem()), 3);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_settings);

		findViewById(R.id.btnSave).setOnClickListener(saveListener);
		findViewById(R.id.btnCancel).setOnClickListener(cancelListener);

		TextView lblClickHere = (TextView) findViewById(R.id.lblClickHere);
		lblClickHere.setText(Html.fromHtml(getString(R.string.CLICK_HERE)));
		lblClickHere.setOnClickListener(helpListener);

		sameTimeCheckBox = (CheckBox) findViewById(R.id.cbxSameTime);
		// Attached before setChecked below restores the saved state, so a saved value that differs
		// from the box's initial state fires this listener.
		sameTimeCheckBox.setOnCheckedChangeListener(sameTimeListener);
		
		wheels = new WheelView[11];

		wheels[TIME_MODE_WHEEL] = (WheelView) findViewById(R.id.sldTimeMode);
		wheels[PERIODS_MOVES_WHEEL] = (WheelView) findViewById(R.id.sldPeriodsMoves);
		wheels[HOURS_LEFT_WHEEL] = (WheelView) findViewById(R.id.sldHoursL);
		wheels[HOURS_RIGHT_WHEEL] = (WheelView) findViewById(R.id.sldHoursR);
		wheels[MINS_LEFT_WHEEL] = (WheelView) findViewById(R.id.sldMinsL);
		wheels[SECS_LEFT_WHEEL] = (WheelView) findViewById(R.id.sldSecsL);
		wheels[MINS_RIGHT_WHEEL] = (WheelView) findViewById(R.id.sldMinsR);
		wheels[SECS_RIGHT_WHEEL] = (WheelView) findViewById(R.id.sldSecsR);
		wheels[MINS_BC_WHEEL] = (WheelView) findViewById(R.id.sldMinsBC);
		wheels[SECS_BC_WHEEL] = (WheelView) findViewById(R.id.sldSecsBC);
		wheels[BONUS_DELAY_WHEEL] = (WheelView) findViewById(R.id.sldBonusDelay);
		
		// Only the mode wheel and the two hours wheels get changing listeners, all added before
		// the saved positions are restored further down.
		wheels[TIME_MODE_WHEEL].addChangingListener(timeModeChangeListener);
		wheels[HOURS_LEFT_WHEEL].addChangingListener(hoursChangeListener);
		wheels[HOURS_RIGHT_WHEEL].addChangingListener(hoursChangeListener);
		// The loop starts at the left minutes; the wheels before it are set up separately below.
		for (int i = MINS_LEFT_WHEEL; i < wheels.length; i++)
			wheels[i].setViewAdapter(new NumericWheelAdapter(this, 59));
		
		wheels[HOURS_LEFT_WHEEL].setViewAdapter(new NumericWheelAdapter(this, 12));
		wheels[HOURS_RIGHT_WHEEL].setViewAdapter(new NumericWheelAdapter(this, 12));
		// This one wheel serves byo-yomi periods or Canadian moves; updateModeLabels picks its
		// label for the mode.
		wheels[PERIODS_MOVES_WHEEL].setViewAdapter(new NumericWheelAdapter(this, 99));

		// Items come from the TIME_MODE_ARRAY resource, whose order must match the mode indexes
		// used in updateModeLabels and trackSettings, 0 being Sudden Death and 7 Canadian.
		ArrayWheelAdapter adapter = new ArrayWheelAdapter(this, getResources().getStringArray(R.array.TIME_MODE_ARRAY));
		
		wheels[TIME_MODE_WHEEL].setViewAdapter(adapter);
		
		updateModeLabels(wheels[BONUS_DELAY_WHEEL].getCurrentItem());

		// Missing keys give 0 hours, 5 minutes and 0 seconds for both players and 0 on every other
		// wheel, so a first run starts in mode 0.
		SharedPreferences settings = getSharedPreferences("TimeSettings", MODE_PRIVATE);

		wheels[HOURS_LEFT_WHEEL].setCurrentItem(settings.getInt("hoursLeft", 0));
		wheels[MINS_LEFT_WHEEL].setCurrentItem(settings.getInt("minsLeft", 5));
		wheels[SECS_LEFT_WHEEL].setCurrentItem(settings.getInt("secsLeft", 0));
		wheels[HOURS_RIGHT_WHEEL].setCurrentItem(settings.getInt("hoursRight", 0));
		wheels[MINS_RIGHT_WHEEL].setCurrentItem(settings.getInt("minsRight", 5));
		wheels[SECS_RIGHT_WHEEL].setCurrentItem(settings.getInt("secsRight", 0));
		wheels[TIME_MODE_WHEEL].setCurrentItem(settings.getInt("timeMode", 0));
		wheels[BONUS_DELAY_WHEEL].setCurrentItem(settings.getInt("delay_bonus", 0));
		wheels[MINS_BC_WHEEL].setCurrentItem(settings.getInt("minsBC", 0));
		wheels[SECS_BC_WHEEL].setCurrentItem(settings.getInt("secsBC", 0));
		wheels[PERIODS_MOVES_WHEEL].setCurrentItem(settings.getInt("byoyomiPeriod", 0));

		sameTimeCheckBox.setChecked(settings.getBoolean("sameTime", false));

		// Names and the showNames switch come from the app's default preferences, not the
		// "TimeSettings" file.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		if (preferences.getBoolean("showNames", true))
		{
			TextView lblPlayer1 = (TextView) findViewById(R.id.lblPlayer1);
			TextView lblPlayer2 = (TextView) findViewById(R.id.lblPlayer2);

			// An empty saved name falls back to the built-in label; the check box text then ends
			// with whichever player 2 label is shown.
			lblPlayer1.setText(nameOrDefault(preferences.getString("player1", ""), R.string.PLAYER1));
			lblPlayer2.setText(nameOrDefault(preferences.getString("player2", ""), R.string.PLAYER2));

			sameTimeCheckBox.setText(getString(R.string.SAMETIME) + " " + lblPlayer2.getText());
		}
		else
		{
			sameTimeCheckBox.setText(getString(R.string.SAMETIME) + " " + getString(R.string.PLAYER2));
		}

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Only low, medium and high density change the margin; every other density keeps the
		// field's current value, 100 on a new instance.
		switch (metrics.densityDpi)
		{
			case DisplayMetrics.DENSITY_LOW:
				rightMargin = 40;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				rightMargin = 75;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				rightMargin = 100;
				break;
		}

		Configuration conf = getResources().getConfiguration();

		// Applied only in landscape; the cast requires the table's parent to be a FrameLayout,
		// otherwise it throws ClassCastException.
		if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			TableLayout table = (TableLayout) findViewById(R.id.tlTimeSettings);
			android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) table.getLayoutParams();
			params.rightMargin = rightMargin;
			table.setLayoutParams(params);
		}
		
		//	Set up the ad(s)
		if (!isLicensed)
		{
			// Licensed users skip this block, so the ad view is never looked up or given a
			// listener for them.
			adView = (AdView)findViewById(R.id.adView);
			adView.setAdListener(adListener);
			
			showAd();
		}		
	}

	/**
	 * Sets labels and enabled state for a mode index: the bonus label and wheel are enabled only
	 * in modes 1 to 4 (DELAY for 1 and 3, BONUS for 2, PENALTY_LABEL for 4), while modes 6 and 7
	 * enable the Canadian table instead. Other indexes change nothing.
	 */
	final void updateModeLabels(int mode)
	{
		TextView lblBonus = (TextView) findViewById(R.id.lblBonus);
		TextView lblPeriodMoves = (TextView) findViewById(R.id.lblPeriodMoves);
		TextView lblCanadian = (TextView) findViewById(R.id.lblByoyomiCanadian);
		TableLayout tlCanadian = (TableLayout) findViewById(R.id.tlByoyomiCanadian);

		switch (mode)
		{
			case 0:
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[BONUS_DELAY_WHEEL].setEnabled(false);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 1: //	Delay 1
				lblBonus.setText(getString(R.string.DELAY));
				lblBonus.setEnabled(true);
				wheels[BONUS_DELAY_WHEEL].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 2: //	Bonus
				lblBonus.setText(getString(R.string.BONUS));
				lblBonus.setEnabled(true);
				wheels[BONUS_DELAY_WHEEL].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 3: //	Delay 2
				lblBonus.setText(getString(R.string.DELAY));
				lblBonus.setEnabled(true);
				wheels[BONUS_DELAY_WHEEL].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 4:
				lblBonus.setText(getString(R.string.PENALTY_LABEL));
				lblBonus.setEnabled(true);
				wheels[BONUS_DELAY_WHEEL].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 5: //	Analog
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[BONUS_DELAY_WHEEL].setEnabled(false);
				setEnabledRecursive(false, tlCanadian);
				break;
			// Only modes 6 and 7 relabel the periods/moves wheel and the table; elsewhere the
			// table is disabled and these labels keep their last text.
			case 6:
				lblPeriodMoves.setText(getString(R.string.BYOYOMI_PERIOD));
				lblCanadian.setText(getString(R.string.BYOYOMI_LABEL));
				setEnabledRecursive(true, tlCanadian);
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[BONUS_DELAY_WHEEL].setEnabled(false);
				break;
			case 7:
				lblPeriodMoves.setText(getString(R.string.CANADIAN_MOVES));
				lblCanadian.setText(getString(R.string.CANADIAN_LABEL));
				setEnabledRecursive(true, tlCanadian);
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[BONUS_DELAY_WHEEL].setEnabled(false);
				break;
		}
	}

	/**
	 * Returns the saved name unless it is empty, e.g. "" with R.string.PLAYER1 gives that
	 * resource's text; a null name would throw here.
	 */
	private String nameOrDefault(String playerName, int defaultId)
	{
		return playerName.equals("") ? getString(defaultId) : playerName;
	}

	/**
	 * Built with the activity object, before onCreate runs, so each listener already exists when
	 * onCreate attaches it.
	 */
	private CompoundButton.OnCheckedChangeListener sameTimeListener = new SameTimeCheckListener(this);

	private View.OnClickListener saveListener = new TimeSettingsSaveListener(this);

	private View.OnClickListener cancelListener = new TimeSettingsCancelListener(this);

	private View.OnClickListener helpListener = new HelpClickListener(this);

	private OnWheelChangedListener hoursChangeListener = new HoursWheelListener(this);

	private OnWheelChangedListener timeModeChangeListener = new TimeModeWheelListener(this);
}
