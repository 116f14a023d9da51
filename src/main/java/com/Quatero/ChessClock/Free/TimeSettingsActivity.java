package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import kankan.wheel.widget.WheelView;

public class TimeSettingsActivity extends BaseClass
{
	CheckBox sameTimeCheckBox;
	WheelView[] wheels;

	private final int wheelIndex0 = 0;
	private final int wheelIndex1 = 1;
	private final int wheelIndex2 = 2;
	private final int wheelIndex3 = 3;
	private final int wheelIndex4 = 4;
	private final int wheelIndex5 = 5;
	private final int wheelIndex6 = 6;
	private final int wheelIndex7 = 7;
	private final int wheelIndex8 = 8;
	private final int wheelIndex9 = 9;
	private final int wheelIndex10 = 10;

	private int rightMargin = 100;

	//	Stores the current wheel values in the "TimeSettings" preferences
	static void saveSettings(TimeSettingsActivity activity)
	{
		SharedPreferences.Editor editor = activity.getSharedPreferences("TimeSettings", MODE_PRIVATE).edit();

		editor.putInt("hoursLeft", activity.wheels[2].d());
		editor.putInt("minsLeft", activity.wheels[4].d());
		editor.putInt("secsLeft", activity.wheels[5].d());
		editor.putInt("minsBC", activity.wheels[8].d());
		editor.putInt("secsBC", activity.wheels[9].d());
		editor.putInt("timeMode", activity.wheels[0].d());
		editor.putInt("delay_bonus", activity.wheels[10].d());
		editor.putInt("byoyomiPeriod", activity.wheels[1].d());
		editor.putBoolean("sameTime", activity.sameTimeCheckBox.isChecked());

		// With the same time set, the right-side keys copy the left wheels, so they always hold
		// the time player 2 will get.
		if (activity.sameTimeCheckBox.isChecked())
		{
			editor.putInt("hoursRight", activity.wheels[2].d());
			editor.putInt("minsRight", activity.wheels[4].d());
			editor.putInt("secsRight", activity.wheels[5].d());
		}
		else
		{
			editor.putInt("hoursRight", activity.wheels[3].d());
			editor.putInt("minsRight", activity.wheels[6].d());
			editor.putInt("secsRight", activity.wheels[7].d());
		}

		// commit() writes synchronously, so the values are stored before this method returns.
		editor.commit();
	}

	//	Reports the chosen time settings to the tracker
	static void trackSettings(TimeSettingsActivity activity)
	{
		// Numbers are not zero-padded; 0 h, 5 min, 0 s is reported as "0:5:0".
		String leftTime = Integer.toString(activity.wheels[2].d()) + ":" + Integer.toString(activity.wheels[4].d()) + ":"
				+ Integer.toString(activity.wheels[5].d());

		activity.tracker.trackEvent("Palyer 1 time", leftTime, 3);

		if (activity.sameTimeCheckBox.isChecked())
		{
			activity.tracker.trackEvent("Palyer 2 time", leftTime, 3);
		}
		else
		{
			String rightTime = Integer.toString(activity.wheels[3].d()) + ":" + Integer.toString(activity.wheels[6].d()) + ":"
					+ Integer.toString(activity.wheels[7].d());

			activity.tracker.trackEvent("Palyer 2 time", rightTime, 3);
		}

		String mode = "";

		// The mode numbers match the cases in updateModeLabels. Any value outside 0 to 7 reports
		// an empty mode string.
		switch (activity.wheels[0].d())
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
		activity.tracker.trackEvent("Same time", Boolean.toString(activity.sameTimeCheckBox.isChecked()), 3);
		activity.tracker.trackEvent("Bonus Time", Integer.toString(activity.wheels[10].d()), 3);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_settings);

		((Button) findViewById(R.id.btnSave)).setOnClickListener(saveListener);
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(cancelListener);

		TextView lblClickHere = (TextView) findViewById(R.id.lblClickHere);
		lblClickHere.setText(Html.fromHtml(getString(R.string.CLICK_HERE)));
		lblClickHere.setOnClickListener(helpListener);

		sameTimeCheckBox = (CheckBox) findViewById(R.id.cbxSameTime);
		sameTimeCheckBox.setOnCheckedChangeListener(sameTimeListener);
		
		// Slots: 0 time mode, 1 periods or moves, 2/3 hours left/right, 4/5 left minutes/seconds,
		// 6/7 right minutes/seconds, 8/9 minutes/seconds for byo-yomi or Canadian, 10 bonus or
		// delay.
		wheels = new WheelView[11];

		wheels[0] = (WheelView) findViewById(R.id.sldTimeMode);
		wheels[1] = (WheelView) findViewById(R.id.sldPeriodsMoves);
		wheels[2] = (WheelView) findViewById(R.id.sldHoursL);
		wheels[3] = (WheelView) findViewById(R.id.sldHoursR);
		wheels[4] = (WheelView) findViewById(R.id.sldMinsL);
		wheels[5] = (WheelView) findViewById(R.id.sldSecsL);
		wheels[6] = (WheelView) findViewById(R.id.sldMinsR);
		wheels[7] = (WheelView) findViewById(R.id.sldSecsR);
		wheels[8] = (WheelView) findViewById(R.id.sldMinsBC);
		wheels[9] = (WheelView) findViewById(R.id.sldSecsBC);
		wheels[10] = (WheelView) findViewById(R.id.sldBonusDelay);
		
		wheels[0].a(timeModeChangeListener);
		wheels[2].a(hoursChangeListener);
		wheels[3].a(hoursChangeListener);
		// The loop starts at 4; wheels 0 to 3 are set up separately below.
		for (int i = 4; i < wheels.length; i++)
			wheels[i].a(new kankan.wheel.widget.a.d(this, 59));
		
		wheels[2].a(new kankan.wheel.widget.a.d(this, 12));
		wheels[3].a(new kankan.wheel.widget.a.d(this, 12));
		wheels[1].a(new kankan.wheel.widget.a.d(this, 99));

		kankan.wheel.widget.a.c adapter = new kankan.wheel.widget.a.c(this, getResources().getStringArray(R.array.TIME_MODE_ARRAY));
		
		wheels[0].a(adapter);
		
		// Labels are set before the saved values are loaded below.
		updateModeLabels(wheels[10].d());

		SharedPreferences settings = getSharedPreferences("TimeSettings", MODE_PRIVATE);

		// Keys must match saveSettings. On a fresh install both sides read 0:05:00 in mode 0.
		wheels[2].a(settings.getInt("hoursLeft", 0));
		wheels[4].a(settings.getInt("minsLeft", 5));
		wheels[5].a(settings.getInt("secsLeft", 0));
		wheels[3].a(settings.getInt("hoursRight", 0));
		wheels[6].a(settings.getInt("minsRight", 5));
		wheels[7].a(settings.getInt("secsRight", 0));
		wheels[0].a(settings.getInt("timeMode", 0));
		wheels[10].a(settings.getInt("delay_bonus", 0));
		wheels[8].a(settings.getInt("minsBC", 0));
		wheels[9].a(settings.getInt("secsBC", 0));
		wheels[1].a(settings.getInt("byoyomiPeriod", 0));

		// The listener was attached above, so restoring a checked state also fires
		// sameTimeListener.
		sameTimeCheckBox.setChecked(settings.getBoolean("sameTime", false));

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		if (preferences.getBoolean("showNames", true))
		{
			TextView lblPlayer1 = (TextView) findViewById(R.id.lblPlayer1);
			TextView lblPlayer2 = (TextView) findViewById(R.id.lblPlayer2);

			lblPlayer1.setText(nameOrDefault(preferences.getString("player1", ""), R.string.PLAYER1));
			lblPlayer2.setText(nameOrDefault(preferences.getString("player2", ""), R.string.PLAYER2));

			sameTimeCheckBox.setText(getString(R.string.SAMETIME) + " " + lblPlayer2.getText());
		}
		else
		{
			sameTimeCheckBox.setText(getString(R.string.SAMETIME) + " " + getString(R.string.PLAYER2));
		}

		// Densities other than low, medium and high keep the default margin of 100.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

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

		if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			TableLayout table = (TableLayout) findViewById(R.id.tlTimeSettings);
			// This cast assumes the table's parent is a FrameLayout; any other parent throws
			// ClassCastException.
			android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) table.getLayoutParams();
			params.rightMargin = rightMargin;
			table.setLayoutParams(params);
		}
		
		//	Set up the ad(s)
		if (!isLicensed)
		{
			adView = (AdView)findViewById(R.id.adView);
			adView.setAdListener(adListener);
			
			showAd();
		}		
	}

	final void updateModeLabels(int mode)
	{
		TextView lblBonus = (TextView) findViewById(R.id.lblBonus);
		TextView lblPeriodMoves = (TextView) findViewById(R.id.lblPeriodMoves);
		TextView lblCanadian = (TextView) findViewById(R.id.lblByoyomiCanadian);
		TableLayout tlCanadian = (TableLayout) findViewById(R.id.tlByoyomiCanadian);

		// Values outside 0 to 7 leave every label and wheel as it was.
		switch (mode)
		{
			case 0:
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[10].setEnabled(false);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 1: //	Delay 1
				lblBonus.setText(getString(R.string.DELAY));
				lblBonus.setEnabled(true);
				wheels[10].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 2: //	Bonus
				lblBonus.setText(getString(R.string.BONUS));
				lblBonus.setEnabled(true);
				wheels[10].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 3: //	Delay 2
				lblBonus.setText(getString(R.string.DELAY));
				lblBonus.setEnabled(true);
				wheels[10].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 4:
				lblBonus.setText(getString(R.string.PENALTY_LABEL));
				lblBonus.setEnabled(true);
				wheels[10].setEnabled(true);
				setEnabledRecursive(false, tlCanadian);
				break;
			case 5: //	Analog
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[10].setEnabled(false);
				setEnabledRecursive(false, tlCanadian);
				break;
			// Modes 6 and 7 reuse one table and relabel it, and disable the bonus wheel.
			case 6:
				lblPeriodMoves.setText(getString(R.string.BYOYOMI_PERIOD));
				lblCanadian.setText(getString(R.string.BYOYOMI_LABEL));
				setEnabledRecursive(true, tlCanadian);
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[10].setEnabled(false);
				break;
			case 7:
				lblPeriodMoves.setText(getString(R.string.CANADIAN_MOVES));
				lblCanadian.setText(getString(R.string.CANADIAN_LABEL));
				setEnabledRecursive(true, tlCanadian);
				lblBonus.setText("");
				lblBonus.setEnabled(false);
				wheels[10].setEnabled(false);
				break;
		}
	}

	/**
	 * An empty stored name falls back to the given string resource.
	 */
	private String nameOrDefault(String playerName, int defaultId)
	{
		return playerName.equals("") ? getString(defaultId) : playerName;
	}

	private CompoundButton.OnCheckedChangeListener sameTimeListener = new SameTimeCheckListener(this);

	private View.OnClickListener saveListener = new TimeSettingsSaveListener(this);

	private View.OnClickListener cancelListener = new TimeSettingsCancelListener(this);

	private View.OnClickListener helpListener = new HelpClickListener(this);

	private kankan.wheel.widget.b hoursChangeListener = new TimeWheelListener(this);

	private kankan.wheel.widget.b timeModeChangeListener = new PlayerTimeWheelListener(this);
}
