/*
 * Unit tests of the summary intent and chart data that GameStatistics builds from move times given
 * in tenths of a second. Each helper game gives both players one move.
 */
package com.Quatero.ChessClock.Free;

import static org.junit.Assert.*;

import android.content.Intent;

import org.achartengine.ChartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStatisticsTest {
	private static final String[] NAMES = { "Ann", "Bob" };

	/** Move times in tenths, player one's first. */
	private static GameStatistics stats(double one, double two) {
		GameStatistics stats = new GameStatistics(RuntimeEnvironment.getApplication(), true);
		stats.recordMove(one, true);
		stats.recordMove(two, false);
		return stats;
	}

	@Test
	public void pendingTimeJoinsThatPlayersLastMoveAndUnrecordedTimesAreIgnored() {
		GameStatistics stats = stats(30, 20);
		// A negative time is not recorded as a move.
		stats.recordMove(-1, true);
		stats.markPendingMove();
		// Joined to player one's last move: 30 + 10 tenths make one move of 4.0 seconds, not a
		// second move.
		stats.recordMove(10, true);
		Intent summary = stats.summary(NAMES);
		assertEquals("1", summary.getStringExtra("player1Moves"));
		assertEquals("4.0", summary.getStringExtra("player1Slowest"));
		// After the join, a normal time counts as a new move again: 0.5 seconds, the fastest of
		// two.
		stats.recordMove(5, true);
		summary = stats.summary(NAMES);
		assertEquals("2", summary.getStringExtra("player1Moves"));
		assertEquals("0.5", summary.getStringExtra("player1Fastest"));
		assertEquals("2.0", summary.getStringExtra("player2Slowest"));
	}

	@Test
	public void unitFollowsTheLargerAverage() {
		// Worked units: 5 tenths is 500 ms, 600 tenths is 60 s, 1200 tenths is 2 min, and 72000
		// tenths is 2 h.
		assertEquals("500.00 Time in milliseconds", average(5, 3));
		assertEquals("60.00 Time in seconds", average(600, 3));
		assertEquals("2.00 Time in minutes", average(3, 1200));
		assertEquals("2.00 Time in hours", average(72000, 5));
	}

	private static String average(double one, double two) {
		Intent summary = stats(one, two).summary(NAMES);
		String larger = one > two ? "player1Average" : "player2Average";
		return summary.getStringExtra(larger) + " " + summary.getStringExtra("timeIn");
	}

	@Test
	public void percentageLineNamesTheFasterPlayer() {
		// 30 against 40 tenths means Ann saves 10 of Bob's 40, which is 25%.
		assertEquals("Ann was 25.00% faster", stats(30, 40).summary(NAMES).getStringExtra("percentage"));
		assertEquals("Bob was 25.00% faster", stats(40, 30).summary(NAMES).getStringExtra("percentage"));
		assertEquals("Both players were equally fast", stats(30, 30).summary(NAMES).getStringExtra("percentage"));
	}

	@Test
	public void noMovesAtAllGiveEmptyChartsAndAnEvenSummary() {
		GameStatistics stats = new GameStatistics(RuntimeEnvironment.getApplication(), false);
		Intent summary = stats.summary(NAMES);
		assertEquals("0", summary.getStringExtra("player1Moves"));
		assertEquals("Both players were equally fast", summary.getStringExtra("percentage"));
		// With no moves, the charts still carry both player names.
		assertTrue(stats.lineChart(NAMES).getStringExtra(ChartActivity.EXTRA_CHART).endsWith("\nAnn\nBob\n"));
		assertTrue(stats.barChart(NAMES).getStringExtra(ChartActivity.EXTRA_CHART).contains("Ann\n1.0: 0.0\n2.0: 0.0\n"));
	}
}
