/*
 * Exercises TimeSettingsNewActivity, the preference-based time settings. Each player's time is set
 * in a dialog with three NumberPickers, the time mode in a dialog with mode and bonus pickers, and
 * one row holds either byo-yomi or Canadian time. Helpers open a row's dialog as a tap does, turn
 * pickers while telling their listeners, and confirm with the positive button. Tests then read the
 * preference summaries or, in the first test, play on the clock with the saved settings.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.Preference;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeSettingsTest {

	private static TimeSettingsNewActivity openSettings() {
		TimeSettingsNewActivity settings = open(TimeSettingsNewActivity.class);
		// Runs work queued during setup so the preference rows are ready before a dialog is
		// opened.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	/** Opens a preference's dialog as a tap on its row does. */
	private static Dialog openDialog(TimeSettingsNewActivity settings, String key) {
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
		// performClick shows the row's dialog, which is then the latest dialog.
		return ShadowDialog.getLatestDialog();
	}

	/** Turns a picker to a value and tells its listener, as a scroll of the picker does. */
	private static void pick(Dialog dialog, int pickerId, int value) {
		NumberPicker picker = (NumberPicker) dialog.findViewById(pickerId);
		int old = picker.getValue();
		// NumberPicker.setValue does not call the value-change listener, so the listener is called
		// by hand with the old and new values.
		picker.setValue(value);
		// Pickers without a listener are only set.
		if (shadowOf(picker).getOnValueChangeListener() != null)
			shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
	}

	/**
	 * Hours are picked first, because picking 12 hours zeroes and locks minutes and seconds.
	 */
	private static void setTime(TimeSettingsNewActivity settings, String key, int h, int m, int s) {
		Dialog dialog = openDialog(settings, key);
		pick(dialog, R.id.npkHours, h);
		pick(dialog, R.id.npkMins, m);
		pick(dialog, R.id.npkSecs, s);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	private static void setMode(TimeSettingsNewActivity settings, int mode, int bonus) {
		Dialog dialog = openDialog(settings, "timeMode");
		pick(dialog, R.id.npkTimeMode, mode);
		pick(dialog, R.id.npkBonus, bonus);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	private static String summary(TimeSettingsNewActivity settings, String key) {
		return settings.findPreference(key).getSummary().toString();
	}

	@Test
	public void timeMenuSetsTimesAndModeThatTheClockPlaysBy() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		shadowOf(clock).clickMenuItem(R.id.time);
		IntentForResult started = shadowOf(clock).getNextStartedActivityForResult();
		assertEquals(TimeSettingsNewActivity.class.getName(), started.intent.getComponent().getClassName());
		// Request code 0 marks the time settings screen.
		assertEquals(0, started.requestCode);

		TimeSettingsNewActivity settings = Robolectric.buildActivity(TimeSettingsNewActivity.class, started.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		setTime(settings, "playerOneTimes", 0, 10, 0);
		setTime(settings, "playerTwoTimes", 0, 3, 0);
		// Mode 2 with bonus 5 is the Fischer mode with a 5 s bonus.
		setMode(settings, 2, 5);
		assertEquals("00:10:00", summary(settings, "playerOneTimes"));
		assertEquals("Fischer (5 s bonus)", summary(settings, "timeMode"));
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

		shadowOf(clock).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals("10:00", text(clock, R.id.lblLeftClock));
		assertEquals("3:00", text(clock, R.id.lblRightClock));
		tap(clock, R.id.rlLeft);
		tick(clock, 15);
		tap(clock, R.id.rlRight);
		// Worked: right starts at 3:00, runs 15 tenths to 2:58.5, and its own tap adds the 5 s
		// bonus to give 3:03.5, shown as 3:03.
		assertEquals("plays Fischer with 5 s", "3:03", clock.rightClock.toString());
	}

	@Test
	public void twelveHoursZeroesAndLocksMinutesAndSeconds() {
		TimeSettingsNewActivity settings = openSettings();
		Dialog dialog = openDialog(settings, "playerOneTimes");
		NumberPicker hours = (NumberPicker) dialog.findViewById(R.id.npkHours);
		NumberPicker mins = (NumberPicker) dialog.findViewById(R.id.npkMins);
		assertEquals(12, hours.getMaxValue());
		assertEquals(5, mins.getValue());
		// 12 hours is the top of the range, so minutes go to 0 and the minute and second pickers
		// are disabled; going back to 11 enables them again.
		pick(dialog, R.id.npkHours, 12);
		assertEquals(0, mins.getValue());
		assertFalse(mins.isEnabled() || dialog.findViewById(R.id.npkSecs).isEnabled());
		pick(dialog, R.id.npkHours, 11);
		assertTrue(mins.isEnabled() && dialog.findViewById(R.id.npkSecs).isEnabled());
		pick(dialog, R.id.npkHours, 12);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("12:00:00", summary(settings, "playerOneTimes"));
	}

	@Test
	public void byoYomiAndCanadianDialogFollowTheMode() {
		TimeSettingsNewActivity settings = openSettings();
		// Mode 6 is byo-yomi; the dialog relabels its pickers so the hours picker holds minutes
		// and the seconds picker holds periods.
		setMode(settings, 6, 0);
		Preference periods = settings.findPreference("byoYomiCanadas");
		assertEquals("Byo-yomi time", periods.getTitle().toString());
		Dialog dialog = openDialog(settings, "byoYomiCanadas");
		assertEquals("Periods", ((TextView) dialog.findViewById(R.id.lblSecs)).getText().toString());
		assertEquals("minutes", ((TextView) dialog.findViewById(R.id.lblHours)).getText().toString());
		pick(dialog, R.id.npkHours, 1);
		pick(dialog, R.id.npkMins, 30);
		pick(dialog, R.id.npkSecs, 5);
		press(DialogInterface.BUTTON_POSITIVE);
		// The picks 1, 30 and 5 become 1 min 30 s and 5 periods.
		assertEquals("1 min 30 s, 5 Periods", summary(settings, "byoYomiCanadas"));

		setMode(settings, 7, 0);
		assertEquals("Canadian time", periods.getTitle().toString());
		// Mode 7 (Canadian) keeps the stored values but reads the count as moves, allowing up to
		// 99.
		assertEquals("1 min 30 s, 5 Moves", summary(settings, "byoYomiCanadas"));
		dialog = openDialog(settings, "byoYomiCanadas");
		assertEquals("Moves", ((TextView) dialog.findViewById(R.id.lblSecs)).getText().toString());
		assertEquals(99, ((NumberPicker) dialog.findViewById(R.id.npkSecs)).getMaxValue());
	}

	@Test
	public void sameTimeCopiesPlayerOneAndADifferentPlayerTwoClearsIt() {
		TimeSettingsNewActivity settings = openSettings();
		setTime(settings, "playerOneTimes", 1, 2, 3);
		// Checking sameTime copies player one's time to player two, and later player-one changes
		// follow while it stays checked.
		settings.findPreference("sameTime").performClick(settings.getPreferenceScreen());
		assertEquals("01:02:03", summary(settings, "playerTwoTimes"));
		setTime(settings, "playerOneTimes", 0, 7, 0);
		assertEquals("00:07:00", summary(settings, "playerTwoTimes"));
		assertTrue(settings.sameTimePref.isChecked());
		setTime(settings, "playerTwoTimes", 0, 8, 0);
		// A different player-two time unchecks sameTime and leaves player one as it was.
		assertFalse(settings.sameTimePref.isChecked());
		assertEquals("00:07:00", summary(settings, "playerOneTimes"));
	}

	@Test
	public void summariesShowTheStoredValues() {
		// Stores the settings before the screen opens; mode and seconds are joined by "|", so
		// "3|7" shows as the Bronstein mode with a 7 s delay.
		timeSettings("02:00:30", "00:01:00", "3|7", "00:20:3");
		TimeSettingsNewActivity settings = openSettings();
		assertEquals("02:00:30", summary(settings, "playerOneTimes"));
		assertEquals("00:01:00", summary(settings, "playerTwoTimes"));
		assertEquals("Bronstein (7 s delay)", summary(settings, "timeMode"));
		assertEquals("0 min 20 s, 3 Moves", summary(settings, "byoYomiCanadas"));
	}
}
