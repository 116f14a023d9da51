/*
 * Robolectric tests of the digital and analog layouts: which screen the splash opens for a stored
 * layout, the digital screen's orientation, font and turn background, and the analog dials, which
 * count up toward twelve o'clock in each delay and bonus mode.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void digitalLayoutPlaysInLandscapeWithClockFontAndTurnBackground() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("layout", "2").commit();
		// Layout "2" makes the splash hand over to the digital screen.
		Intent next = splashHandOver();
		assertEquals(DigitalChessClockActivity.class.getName(), next.getComponent().getClassName());
		DigitalChessClockActivity clock = open(DigitalChessClockActivity.class);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, clock.getRequestedOrientation());
		assertSame(clock.clockTypeface, clock.leftNameView.getTypeface());
		assertSame(clock.clockTypeface, clock.rightMovesView.getTypeface());
		assertSame(clock.clockTypeface, clock.rightPenaltyView.getTypeface());

		tap(clock, R.id.rlLeft);
		tick(clock, 12);
		assertEquals("4:58", text(clock, R.id.lblRightClock));
		assertEquals("M:", clock.movesLeftLabel);
		// While the right side runs, the row shows the right-enabled picture, and a tap swaps it.
		assertEquals(R.drawable.img_digital_enabled_right, shadowOf(clock.clockRow.getBackground()).getCreatedFromResId());
		tap(clock, R.id.rlRight);
		assertEquals(R.drawable.img_digital_enabled_left, shadowOf(clock.clockRow.getBackground()).getCreatedFromResId());
	}

	@Test
	public void analogDialsStartAtTwelveLessTheTimeAndAdvanceWhileRunning() {
		AnalogChessClockActivity clock = open(AnalogChessClockActivity.class);
		// A 5-minute game starts the dials 5 minutes before 12:00.
		assertEquals("11:55:00", clock.leftClock.toString());
		assertEquals("11:55:00", clock.rightClock.toString());
		tap(clock, R.id.rlLeft);
		tick(clock, 25);
		// 25 ticks (2.5 s) move only the running right dial, by two whole seconds.
		assertEquals("11:55:02", clock.rightClock.toString());
		assertEquals("11:55:00", clock.leftClock.toString());
	}

	@Test
	public void analogGameEndsAtTwelve() {
		timeSettings("0:0:1", "0:0:1", "0|0", "0:0:0");
		AnalogChessClockActivity clock = open(AnalogChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 8);
		assertTrue(clock.gameStarted);
		// Eight ticks leave the 1 s game running; four more pass its end, and the dial stops at
		// 12:00:00.
		tick(clock, 4);
		assertEquals("12:00:00", clock.rightClock.toString());
		assertFalse(clock.gameStarted);
		assertFalse(clock.leftPanel.isEnabled() || clock.rightPanel.isEnabled());
	}

	@Test
	public void analogDelayHoldsTheDial() {
		timeSettings("0:5:0", "0:5:0", "1|3", "0:0:0");
		AnalogChessClockActivity clock = open(AnalogChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 27);
		// 12 hours are 432000 tenths; less the 5 minutes' 3000, this shows the dial has not moved
		// during the 3 s delay.
		assertEquals(12 * 36000 - 3000, clock.rightClock.getTotalTenths());
		tick(clock, 15);
		// Forty-two ticks are 1.2 s past the delay, giving 11:55:01.
		assertEquals("11:55:01", clock.rightClock.toString());
	}

	@Test
	public void analogTickingWaitsForTheDelayOnBothSides() {
		timeSettings("0:5:0", "0:5:0", "1|3", "0:0:0");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("soundTicking", true).commit();
		AnalogChessClockActivity clock = open(AnalogChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		// Twenty ticks for each side stay within the 30-tick delay, so there is no ticking yet.
		tick(clock, 20);
		tap(clock, R.id.rlRight);
		tick(clock, 20);
		assertFalse(shadowOf(clock.soundPool).wasResourcePlayed(R.raw.ticking));
		// Left's 45 ticks in all pass its delay, and the ticking sound plays.
		tick(clock, 25);
		assertTrue(shadowOf(clock.soundPool).wasResourcePlayed(R.raw.ticking));
	}

	@Test
	public void analogFischerTurnsTheDialBackOnceBothHaveMoved() {
		timeSettings("0:5:0", "0:5:0", "2|5", "0:0:0");
		AnalogChessClockActivity clock = open(AnalogChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 15);
		tap(clock, R.id.rlRight);
		// 1.5 s forward, then 5 s back: 11:55:00 + 1.5 - 5 gives 11:54:56.5, shown as 11:54:56.
		assertEquals("11:54:56", clock.rightClock.toString());
	}

	@Test
	public void analogBronsteinTurnsBackTheUsedDelay() {
		timeSettings("0:5:0", "0:5:0", "3|3", "0:0:0");
		AnalogChessClockActivity clock = open(AnalogChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 12);
		tap(clock, R.id.rlRight);
		// The 1.2 s used is all returned, so the dial is back at its start.
		assertEquals(12 * 36000 - 3000, clock.rightClock.getTotalTenths());
	}
}
