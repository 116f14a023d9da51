/*
 * Checks that changes made on PreferencesActivity reach the clock once that screen returns.
 * openPreferences opens the screen from the clock's menu and keeps the clock and the started
 * intent in fields. back() then hands the result to that same clock, so it works only after
 * openPreferences has run. The layout choice decides whether the clock finishes and opens another
 * layout or updates itself in place.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.EditTextPreference;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * Both fields are set by openPreferences and read by back, tying each test to one clock and
	 * one request.
	 */
	private ChessClockActivity clock;
	private IntentForResult started;

	/** Opens the preferences from the clock's menu. */
	private PreferencesActivity openPreferences() {
		clock = open(ChessClockActivity.class);
		shadowOf(clock).clickMenuItem(R.id.userPref);
		started = shadowOf(clock).getNextStartedActivityForResult();
		// Request code 1 marks the preferences screen.
		assertEquals(1, started.requestCode);
		PreferencesActivity prefs = Robolectric.buildActivity(PreferencesActivity.class, started.intent).setup().get();
		// Runs work the screen posted during setup before any preference row is used.
		shadowOf(Looper.getMainLooper()).idle();
		return prefs;
	}

	private static void tapRow(PreferencesActivity prefs, String key) {
		prefs.findPreference(key).performClick(prefs.getPreferenceScreen());
	}

	/** Back on the preferences hands their result to the clock. */
	private void back(PreferencesActivity prefs) {
		prefs.onBackPressed();
		// The screen's own result code and intent are passed on unchanged, as the system would
		// deliver them to the caller.
		shadowOf(clock).receiveResult(started.intent, shadowOf(prefs).getResultCode(), shadowOf(prefs).getResultIntent());
	}

	@Test
	public void newLayoutClosesTheClockAndOpensTheChosenOne() {
		PreferencesActivity prefs = openPreferences();
		assertEquals("Classic", prefs.findPreference("layout").getSummary());
		assertEquals("Automatic", prefs.findPreference("orientation").getSummary());
		tapRow(prefs, "layout");
		// Item 1 of the layout list is the analog layout, which the summary then shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The list dialog posts its own dismissal to its window, which Robolectric never runs.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Analog", prefs.findPreference("layout").getSummary());
		back(prefs);
		// A different layout finishes the clock and starts AnalogChessClockActivity instead.
		assertTrue(clock.isFinishing());
		Intent next = shadowOf(clock).getNextStartedActivity();
		assertEquals(AnalogChessClockActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void sameLayoutKeepsTheScreenAndShowsNewNamesAndHidesCounters() {
		PreferencesActivity prefs = openPreferences();
		tapRow(prefs, "player1");
		((EditTextPreference) prefs.findPreference("player1")).getEditText().setText("Ann");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Ann", prefs.findPreference("player1").getSummary());
		// Tapping a checkbox row toggles it; with counters and names off, lblLeftMoves and
		// lblRightName become INVISIBLE.
		tapRow(prefs, "countMoves");
		tapRow(prefs, "showNames");
		back(prefs);
		assertFalse(clock.isFinishing());
		assertEquals("Ann", text(clock, R.id.lblLeftName));
		assertEquals(View.INVISIBLE, clock.findViewById(R.id.lblLeftMoves).getVisibility());
		assertEquals(View.INVISIBLE, clock.findViewById(R.id.lblRightName).getVisibility());
	}

	@Test
	public void soundAndVibrationSwitchesTakeEffect() {
		PreferencesActivity prefs = openPreferences();
		// With the defaults a tap plays the click sound and vibrates for 50 ms.
		tap(clock, R.id.rlLeft);
		assertTrue(shadowOf(clock.soundPool).wasResourcePlayed(R.raw.click));
		Vibrator vibrator = (Vibrator) clock.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		// Clearing the record means the later check sees only sounds played after the switches
		// change.
		shadowOf(clock.soundPool).clearPlayed();

		tapRow(prefs, "soundClick");
		tapRow(prefs, "vibClick");
		tapRow(prefs, "soundEnd");
		back(prefs);
		assertFalse(clock.clickSoundOn || clock.vibrateClickOn || clock.endSoundOn);
		// Only the three toggled switches turn off; the others keep their defaults, and ticking is
		// off by default.
		assertTrue(clock.countdownOn && clock.bonusSoundOn && clock.vibrateEndOn && !clock.tickingOn);
		tap(clock, R.id.rlRight);
		assertFalse(shadowOf(clock.soundPool).wasResourcePlayed(R.raw.click));
	}
}
