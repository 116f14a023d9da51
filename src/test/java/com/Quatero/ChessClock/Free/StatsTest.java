/*
 * Tests the statistics menu: a dialog offering three views, the line and bar charts drawn by
 * achartengine's ChartActivity, and SummaryActivity, each started with request code 3. played()
 * builds a game with known move times, licensed or not, so the expected figures can be worked out
 * by hand. Unlicensed games get a question instead of the full statistics. A yes answer goes back
 * through the clock to the about screen with the licence opened, and a no answer just returns.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.achartengine.ChartActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

	/** Moves of 2 s (right), 3 s (left), 1.5 s (right), then left's move runs for 1 s. */
	private static ChessClockActivity played(boolean purchased) {
		freshApp();
		// The purchase is recorded before the clock is built because the clock checks for
		// purchases when it starts.
		if (purchased)
			IabHelper.recordPurchase("remove_ads", "pay-1");
		ChessClockActivity clock = Robolectric.buildActivity(ChessClockActivity.class).setup().get();
		// Each tap ends one player's move and starts the other's clock, which then runs the given
		// tenths: right 20, left 30, right 15, and left 10, a move that is never ended.
		int[] panels = { R.id.rlLeft, R.id.rlRight, R.id.rlLeft, R.id.rlRight };
		int[] tenths = { 20, 30, 15, 10 };
		for (int i = 0; i < panels.length; i++) {
			tap(clock, panels[i]);
			clock.pendingMoveTime = 0; // a tick the stopped Timer may have posted is not counted
			tick(clock, tenths[i]);
		}
		return clock;
	}

	/** Chooses a stats option from the menu; it returns the screen that the option started. */
	private static IntentForResult choose(ChessClockActivity clock, int option) {
		shadowOf(clock).clickMenuItem(R.id.stats);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
		IntentForResult started = shadowOf(clock).getNextStartedActivityForResult();
		// Request code 3 marks every statistics screen.
		assertEquals(3, started.requestCode);
		return started;
	}

	private static String chart(Intent intent) {
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) chart.findViewById(android.R.id.content);
		// Expects the chart content's first child to be a layout whose first child is a TextView
		// holding the rendered chart text.
		return ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void statsDialogListsTheOptionsAndCancelResumes() {
		ChessClockActivity clock = played(false);
		clock.invalidateOptionsMenu();
		clock.getActionBar().dispatchMenuVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(clock).clickMenuItem(R.id.stats);
		// Closing the menu while the stats dialog is up does not restart play; cancelling the
		// dialog resumes left, who is on move.
		clock.getActionBar().dispatchMenuVisibilityChanged(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] { "Line chart", "Bar chart", "Summary" }, shadowOf(dialog).getItems());
		assertNull(clock.leftTimer);
		dialog.cancel();
		stopTimers(clock);
		assertNotNull(clock.leftTimer);
	}

	@Test
	public void lineChartShowsEveryMoveCountingTheRunningOne() {
		String text = chart(choose(played(true), 0).intent);
		// Player 1 (left) has moves of 3.0 s and the running 1.0 s; Player 2 has 2.0 s and 1.5 s,
		// indexed by move number.
		assertEquals("Chess Clock\nTime per move\nMoves\nTime in seconds\n"
				+ "Player 1\n1.0: 3.0\n2.0: 1.0\nPlayer 2\n1.0: 2.0\n2.0: 1.5\n", text);
	}

	@Test
	public void barChartShowsEachPlayersAverage() {
		String text = chart(choose(played(true), 1).intent);
		// Averages: Player 1 (3.0 + 1.0) / 2 = 2.0, Player 2 (2.0 + 1.5) / 2 = 1.75, placed at x =
		// 2 with zero bars at 1 and 3.
		assertTrue(text, text.contains("Player 1\n1.0: 0.0\n2.0: 2.0\n3.0: 0.0\nPlayer 2\n1.0: 0.0\n2.0: 1.75\n"));
	}

	@Test
	public void summaryShowsEachPlayersFiguresWithoutAQuestionWhenLicensed() throws Exception {
		IntentForResult started = choose(played(true), 2);
		SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, started.intent).setup().get();
		assertEquals("Player 2", text(summary, R.id.txtPlayer2Name));
		assertEquals("2", text(summary, R.id.txtPlayer1Moves));
		assertEquals("1.0", text(summary, R.id.txtPlayer1Fastest));
		assertEquals("3.0", text(summary, R.id.txtPlayer1Slowest));
		assertEquals("1.5", text(summary, R.id.txtPlayer2Fastest));
		assertEquals("2.00", text(summary, R.id.txtPlayer1Average));
		assertEquals("1.75", text(summary, R.id.txtPlayer2Average));
		assertEquals("Time in seconds", text(summary, R.id.txtTimeInfo));
		// Worked: (2.00 - 1.75) / 2.00 = 0.125, shown as 12.50% for the player with the lower
		// average.
		assertEquals("Player 2 was 12.50% faster", text(summary, R.id.txtBetterPercentage));
		// Real time must pass before idling runs the summary's delayed task; licensed, the figures
		// stay shown.
		Thread.sleep(900);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(summary, R.id.llSummary));
	}

	@Test
	public void unlicensedSummaryHidesBehindTheQuestionAndYesOpensTheLicence() throws Exception {
		ChessClockActivity clock = played(false);
		IntentForResult started = choose(clock, 2);
		SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class, started.intent).setup().get();
		assertTrue(shown(summary, R.id.llSummary));
		Thread.sleep(900);
		shadowOf(Looper.getMainLooper()).idle();
		// Unlicensed, the same delayed task hides the figures and asks the licence question.
		assertFalse(shown(summary, R.id.llSummary));
		assertEquals("Remove the ads to see all statistics?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(summary.isFinishing());
		// The clock reacts to the summary's result by starting AboutActivity with request code 2
		// and OpenLicense set.
		shadowOf(clock).receiveResult(started.intent, shadowOf(summary).getResultCode(), null);
		IntentForResult about = shadowOf(clock).getNextStartedActivityForResult();
		assertEquals(AboutActivity.class.getName(), about.intent.getComponent().getClassName());
		assertEquals(2, about.requestCode);
		assertTrue(about.intent.getBooleanExtra("OpenLicense", false));
	}

	@Test
	public void unlicensedChartsAskInsteadOfDrawingAndNoJustReturns() {
		ChessClockActivity clock = played(false);
		IntentForResult started = choose(clock, 0);
		ChartActivity chart = Robolectric.buildActivity(ChartActivity.class, started.intent).setup().get();
		assertEquals("Remove the ads to see all statistics?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// An unlicensed chart adds no content view at all.
		assertEquals(0, ((ViewGroup) chart.findViewById(android.R.id.content)).getChildCount());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(chart.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(chart).getResultCode());
		shadowOf(clock).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		// After a cancelled chart the clock starts nothing and stays open.
		assertNull(shadowOf(clock).getNextStartedActivityForResult());
		assertFalse(clock.isFinishing());
	}
}
