/*
 * Robolectric tests of play on the digital clock screen for every time mode, chosen through the
 * "mode|bonus" setting: plain, simple delay, Fischer, Bronstein, Scrabble, overtime, byo-yomi and
 * Canadian. Most tests stop the real Timers with tap and count time with tick, one tenth per tick;
 * the first two let the Timer run in real time instead.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void tapOnLeftPanelStartsRightClock() throws Exception {
		ChessClockActivity clock = open(ChessClockActivity.class);
		clock.findViewById(R.id.rlLeft).performClick();
		// In real time about three ticks pass, enough for the right clock to drop below 5:00, the
		// default that the assertions expect.
		Thread.sleep(350);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4:59", text(clock, R.id.lblRightClock));
		assertEquals("5:00", text(clock, R.id.lblLeftClock));
		assertEquals("Move 1", text(clock, R.id.lblLeftMoves));
		assertFalse(clock.leftPanel.isEnabled());
		assertTrue(clock.rightPanel.isEnabled());

		tap(clock, R.id.rlRight);
		assertEquals("Move 1", text(clock, R.id.lblRightMoves));
		assertFalse(clock.rightPanel.isEnabled());
		assertTrue(clock.leftPanel.isEnabled());
		assertNotNull(clock.leftTimer);
	}

	@Test
	public void runningOutEndsTheGame() throws Exception {
		timeSettings("0:0:1", "0:0:1", "0|0", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		clock.findViewById(R.id.rlLeft).performClick();
		// A 1.6-second wait lets the real Timer run the one-second clock out.
		Thread.sleep(1600);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0:00", text(clock, R.id.lblRightClock));
		assertFalse(clock.gameStarted);
		assertFalse(clock.leftPanel.isEnabled());
		assertFalse(clock.rightPanel.isEnabled());
		assertArrayEquals(new long[] { 0, 300, 300, 300, 300 },
				shadowOf((Vibrator) clock.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
		assertTrue(shadowOf(clock.soundPool).wasResourcePlayed(R.raw.end));
		Thread.sleep(300);
		// An idle looper after a further 300 ms means no tick was posted after the end.
		assertTrue("the timer stopped ticking", shadowOf(Looper.getMainLooper()).isIdle());
	}

	@Test
	public void clockLosesATenthPerTickAndShowsTenthsInTheLastFiveSeconds() {
		timeSettings("0:0:7", "0:0:7", "0|0", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		// Seven seconds are 70 tenths; ten ticks leave 60, with one tenth of slack.
		tick(clock, 10);
		assertTrue(clock.rightClock.getTotalTenths() <= 60 && clock.rightClock.getTotalTenths() >= 59);
		assertFalse(shown(clock, R.id.lblRightDS));
		// After 22 ticks about 48 tenths remain, under five seconds, so the tenths label appears.
		tick(clock, 12);
		assertTrue(shown(clock, R.id.lblRightDS));
		assertEquals("." + clock.rightClock.getTotalTenths() % 10, text(clock, R.id.lblRightDS));
	}

	@Test
	public void minutesOfAnHourOrMoreCarryIntoTheHours() {
		timeSettings("0:90:0", "1:0:0", "0|0", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertEquals("1:30:00", text(clock, R.id.lblLeftClock));
	}

	@Test
	public void simpleDelayRunsBeforeTheMainClock() {
		timeSettings("0:5:0", "0:5:0", "1|3", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		// The 3-second delay lasts 30 ticks; after 27 only the delay has run, so the main clock
		// still reads 5:00.
		tick(clock, 27);
		assertTrue(shown(clock, R.id.lblRightBonus));
		assertTrue(text(clock, R.id.lblRightBonus).startsWith("+"));
		assertEquals("5:00", text(clock, R.id.lblRightClock));
		// Ticks 31 and 32 come off the main clock, which then reads 4:59.
		tick(clock, 5);
		assertFalse(shown(clock, R.id.lblRightBonus));
		assertEquals("4:59", text(clock, R.id.lblRightClock));

		tap(clock, R.id.rlRight);
		// The delay is reset to 30 tenths for the next move, within one tenth.
		assertEquals(30, clock.delayClock.getTotalTenths(), 1);
	}

	@Test
	public void fischerAddsTheBonusOnceBothHaveMoved() {
		timeSettings("0:5:0", "0:5:0", "2|5", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		// The first tap only starts the game and adds no bonus.
		assertEquals("5:00", text(clock, R.id.lblLeftClock));
		tick(clock, 15);
		tap(clock, R.id.rlRight);
		// Right spent 1.5 s and gains 5: 300 - 1.5 + 5 = 303.5 s, shown as 5:03.
		assertEquals("5:03", clock.rightClock.toString());
		tap(clock, R.id.rlLeft);
		// Left moves at once and gains the full 5 s, reaching 5:05.
		assertEquals("5:05", clock.leftClock.toString());
	}

	@Test
	public void bronsteinGivesBackTheUsedDelay() {
		timeSettings("0:5:0", "0:5:0", "3|3", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 12);
		// Using 1.2 s of 300 leaves 298.8 s, shown truncated as 4:58.
		assertEquals("4:58", clock.rightClock.toString());
		tap(clock, R.id.rlRight);
		// The 1.2 s used is under the 3 s delay, so all of it comes back.
		assertEquals(3000, clock.rightClock.getTotalTenths());
		tap(clock, R.id.rlLeft);
		tick(clock, 50);
		tap(clock, R.id.rlRight);
		// After 5 s only the 3 s delay returns: 300 - 5 + 3 = 298 s.
		assertEquals("only the delay comes back", "4:58", clock.rightClock.toString());
	}

	@Test
	public void scrabbleCountsUpAndScoresPenaltyPerStartedMinute() {
		timeSettings("0:0:1", "0:0:1", "4|2", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertEquals("Penalty: 0 points", text(clock, R.id.lblRightPenalty));
		tap(clock, R.id.rlLeft);
		// 35 ticks use up the 1 s clock plus 2.5 s more, shown as -0:02; that falls in the first
		// minute, at 2 points per started minute.
		tick(clock, 35);
		assertEquals("-0:02", text(clock, R.id.lblRightClock));
		assertEquals("Penalty: 2 points", text(clock, R.id.lblRightPenalty));
		tick(clock, 600);
		// 60 more seconds make 62.5 s over, which starts a second minute: 4 points, and the game
		// goes on.
		assertEquals("Penalty: 4 points", text(clock, R.id.lblRightPenalty));
		assertTrue(clock.gameStarted);
	}

	@Test
	public void overtimeCountsUpAndNeverEndsTheGame() {
		timeSettings("0:0:1", "0:0:1", "5|0", "0:0:0");
		ChessClockActivity clock = open(ChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 35);
		assertEquals("-0:02", text(clock, R.id.lblRightClock));
		assertTrue(clock.gameStarted);
		assertTrue(clock.rightPanel.isEnabled());
	}

	@Test
	public void byoYomiStartsPeriodsAndEndsWhenNoneAreLeft() {
		timeSettings("0:0:1", "0:0:1", "6|0", "0:2:1");
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertEquals("Periods: 1", text(clock, R.id.lblRightPenalty));
		tap(clock, R.id.rlLeft);
		// The 1 s main time is gone after 13 ticks, and the 2 s periods take over.
		tick(clock, 13);
		assertTrue(clock.rightClock.isExpired());
		assertTrue(shadowOf(clock.soundPool).wasResourcePlayed(R.raw.bonus_end));
		tick(clock, 5);
		tap(clock, R.id.rlRight);
		// A move made inside a period resets it to its full 20 tenths.
		assertEquals(20, clock.rightClock.getTotalTenths());

		tap(clock, R.id.rlLeft);
		tick(clock, 23);
		// 23 ticks (2.3 s) overrun one 2 s period and spend the only spare one, yet play
		// continues.
		assertEquals("Periods: 0", text(clock, R.id.lblRightPenalty));
		assertTrue(clock.gameStarted);
		tick(clock, 22);
		// Overrunning the last period ends the game.
		assertFalse(clock.gameStarted);
	}

	@Test
	public void canadianNeedsItsMovesWithinEachPeriod() {
		timeSettings("0:0:1", "0:0:1", "7|0", "0:2:2");
		ChessClockActivity clock = open(ChessClockActivity.class);
		assertEquals("Moves left: 2", text(clock, R.id.lblRightPenalty));
		tap(clock, R.id.rlLeft);
		tick(clock, 13);
		assertTrue(clock.rightClock.isExpired());
		tap(clock, R.id.rlRight);
		// Each move made within a period takes one off the two required.
		assertEquals("Moves left: 1", text(clock, R.id.lblRightPenalty));
		tap(clock, R.id.rlLeft);
		tap(clock, R.id.rlRight);
		assertEquals("Moves left: 0", text(clock, R.id.lblRightPenalty));
		tap(clock, R.id.rlLeft);
		tick(clock, 23);
		assertEquals("a period with all moves made starts the next", "Moves left: 2", text(clock, R.id.lblRightPenalty));
		tick(clock, 22);
		assertFalse("a period run out with moves left ends the game", clock.gameStarted);
	}

	@Test
	public void restartResetsClocksCountersAndPanels() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		tap(clock, R.id.rlLeft);
		tick(clock, 30);
		tap(clock, R.id.rlRight);
		shadowOf(clock).clickMenuItem(R.id.restart);
		assertEquals("5:00", text(clock, R.id.lblLeftClock));
		assertEquals("5:00", text(clock, R.id.lblRightClock));
		assertEquals("Move 0", text(clock, R.id.lblLeftMoves));
		assertEquals("Move 0", text(clock, R.id.lblRightMoves));
		assertTrue(clock.leftPanel.isEnabled() && clock.rightPanel.isEnabled());
		assertFalse(clock.gameStarted);
		tap(clock, R.id.rlLeft);
		assertEquals("Move 1", text(clock, R.id.lblLeftMoves));
		assertNotNull(clock.rightTimer);
	}

	@Test
	public void keys102And103StartAndPressTheClocks() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		// The first key press starts the game just as a tap on the left panel does.
		clock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 102));
		stopTimers(clock);
		assertTrue(clock.gameStarted);
		assertEquals("Move 1", text(clock, R.id.lblLeftMoves));
		assertNotNull(clock.rightTimer);
		clock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 102));
		stopTimers(clock);
		// Repeating the same key while its side is stopped adds no move.
		assertEquals("Move 1", text(clock, R.id.lblLeftMoves));
		clock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 103));
		stopTimers(clock);
		assertEquals("Move 1", text(clock, R.id.lblRightMoves));
	}
}
