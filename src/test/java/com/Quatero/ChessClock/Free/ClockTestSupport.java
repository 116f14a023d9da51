/*
 * Shared helpers that open screens with cleared static state, seed the time settings, and drive
 * play step by step. tap presses a panel, then halts both Timers and flushes their queued ticks;
 * tick then advances the running side by hand, and press clicks dialog buttons.
 */
package com.Quatero.ChessClock.Free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Steps the tests share. The clocks' Timers run on their own threads, so a tap stops them at once
 * and the tests post the tick tasks themselves; a tick that a Timer posted before it stopped is
 * dropped.
 */
final class ClockTestSupport {

	/** Clears the static state of an earlier test: billing helpers and recorded purchases. */
	static void freshApp() {
		BaseClass.licenseChecker = null;
		AboutActivity.sIabHelper = null;
		IabHelper.recorded.clear();
	}

	static <T extends Activity> T open(Class<T> screen) {
		// Cleared before setup so the new screen starts with none of an earlier test's statics.
		freshApp();
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the app from its launcher and waits for the splash to hand over. */
	static Intent splashHandOver() throws InterruptedException {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = null;
		// Polls every 100 ms for up to five seconds; the result is null if the splash never
		// started a screen.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	/** The keys that the time settings screen writes: "h:m:s", "mode|bonus", "m:s:count". */
	static void timeSettings(String playerOne, String playerTwo, String timeMode, String byoYomiCanadas) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("playerOneTimes", playerOne).putString("playerTwoTimes", playerTwo)
				.putString("timeMode", timeMode).putString("byoYomiCanadas", byoYomiCanadas).commit();
	}

	static void tap(ClocksTemplate clock, int panelId) {
		// The click comes first so the move is made and the other side's Timer exists before it is
		// stopped.
		clock.findViewById(panelId).performClick();
		stopTimers(clock);
	}

	static void stopTimers(ClocksTemplate clock) {
		if (clock.leftTimer != null) clock.leftTimer.cancel();
		if (clock.rightTimer != null) clock.rightTimer.cancel();
		try {
			Thread.sleep(20); // lets a tick that was already under way post itself
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// The Timer posts its ticks through the activity's handler (runOnUiThread).
		ReflectionHelpers.<Handler>getField(clock, "mHandler").removeCallbacksAndMessages(null);
		// Runs whatever the click left queued on the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the running side's tick task n times, as its Timer would every 100 ms. */
	static void tick(ClocksTemplate clock, int n) {
		for (int i = 0; i < n; i++) {
			// The left task runs whenever leftTimer is set, otherwise the right one runs, even
			// when neither Timer exists.
			boolean left = clock.leftTimer != null;
			if (clock instanceof AnalogChessClockActivity) {
				AnalogChessClockActivity analog = (AnalogChessClockActivity) clock;
				if (left) new AnalogPlayer1TickTask(analog).run(); else new AnalogPlayer2TickTask(analog).run();
			} else {
				ChessClockActivity digital = (ChessClockActivity) clock;
				if (left) new Player1TickTask(digital).run(); else new Player2TickTask(digital).run();
			}
		}
	}

	/** Presses a button of the dialog shown last, as a tap would. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling lets the work that the button posted run before the test checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
