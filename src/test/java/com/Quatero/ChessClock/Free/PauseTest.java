/*
 * Covers how ChessClockActivity stops and restarts the two players' timers: a manual pause from
 * the menu, automatic pauses while the menu, the back dialog or the activity lifecycle interrupt
 * play, and restoring a game after rotation. Tests read the activity's fields clocksStopped,
 * manuallyPaused, leftTimer and rightTimer directly. The rule under test is that an automatic
 * pause ends by itself, while a pause made by hand survives it. That is why most tests repeat the
 * same interruption after using the pause item and then expect the clocks to stay stopped.
 * stopTimers is called after each resume, before the timer fields are checked.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/**
	 * Returns the resource the panel's background drawable was created from, which tells the
	 * disabled drawable apart from the others.
	 */
	private static int background(ChessClockActivity clock, int panelId) {
		return shadowOf(clock.findViewById(panelId).getBackground()).getCreatedFromResId();
	}

	/** Left has moved, so the right clock runs. */
	private static ChessClockActivity rightRunning() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		// Tapping the left panel ends left's move, so the right player's timer is the one that
		// runs.
		tap(clock, R.id.rlLeft);
		return clock;
	}

	@Test
	public void pauseItemStopsAndResumesTheRunningClock() {
		ChessClockActivity clock = open(ChessClockActivity.class);
		shadowOf(clock).clickMenuItem(R.id.pause);
		// Before any tap no timer runs, so the pause item sets neither flag.
		assertFalse("before a game nothing changes", clock.clocksStopped || clock.manuallyPaused);

		tap(clock, R.id.rlLeft);
		clock.onOptionsItemSelected(clock.pauseMenuItem);
		assertNull(clock.rightTimer);
		assertTrue(clock.manuallyPaused);
		// While paused by hand both panels show btn_disabled and the item's icon switches to the
		// resume image.
		assertEquals(R.drawable.btn_disabled, background(clock, R.id.rlLeft));
		assertEquals(R.drawable.btn_disabled, background(clock, R.id.rlRight));
		assertEquals(R.drawable.ic_menu_resume, shadowOf(clock.pauseMenuItem.getIcon()).getCreatedFromResId());

		clock.onOptionsItemSelected(clock.pauseMenuItem);
		stopTimers(clock);
		assertNotNull("the right player's clock runs again", clock.rightTimer);
		assertNull(clock.leftTimer);
		assertFalse(clock.manuallyPaused);
		// A resume restarts the player who was on move without counting a move, so the right
		// counter stays at Move 0.
		assertEquals("a resume is no move", "Move 0", text(clock, R.id.lblRightMoves));
		assertEquals(R.drawable.ic_menu_pause, shadowOf(clock.pauseMenuItem.getIcon()).getCreatedFromResId());
	}

	@Test
	public void openingTheMenuPausesAndClosingItResumesUnlessPausedByHand() {
		ChessClockActivity clock = rightRunning();
		// The menu is rebuilt and queued main-looper work is run before the menu is reported open;
		// opening it stops the clocks with a "Paused" toast.
		clock.invalidateOptionsMenu();
		clock.getActionBar().dispatchMenuVisibilityChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(clock.clocksStopped);
		assertEquals("Paused", ShadowToast.getTextOfLatestToast());
		// Closing the menu restarts the same player's timer and shows "Resumed".
		clock.getActionBar().dispatchMenuVisibilityChanged(false);
		stopTimers(clock);
		assertFalse(clock.clocksStopped);
		assertNotNull(clock.rightTimer);
		assertEquals("Resumed", ShadowToast.getTextOfLatestToast());

		// After a manual pause, opening and closing the menu leaves the clocks stopped.
		clock.onOptionsItemSelected(clock.pauseMenuItem);
		clock.getActionBar().dispatchMenuVisibilityChanged(true);
		clock.getActionBar().dispatchMenuVisibilityChanged(false);
		assertTrue(clock.clocksStopped);
		assertNull(clock.rightTimer);
	}

	@Test
	public void leavingPausesAndComingBackResumesUnlessPausedByHand() {
		freshApp();
		ActivityController<ChessClockActivity> controller = Robolectric.buildActivity(ChessClockActivity.class).setup();
		ChessClockActivity clock = controller.get();
		tap(clock, R.id.rlLeft);
		// controller.pause drives onPause, which stops the running timer; resume restarts it.
		controller.pause();
		assertTrue(clock.clocksStopped);
		assertNull(clock.rightTimer);
		controller.resume();
		stopTimers(clock);
		assertNotNull(clock.rightTimer);

		clock.onOptionsItemSelected(clock.pauseMenuItem);
		// After a manual pause, leaving and returning keeps both timers stopped.
		controller.pause().resume();
		assertTrue(clock.clocksStopped);
		assertNull(clock.rightTimer);
	}

	@Test
	public void backAsksAndYesClosesTheScreen() {
		ChessClockActivity clock = rightRunning();
		// A down and an up event reach the activity as a real back key would; the clocks are
		// already stopped while the question shows.
		clock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(clock.clocksStopped);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the chess clock?", shadowOf(dialog).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(clock.isFinishing());
	}

	@Test
	public void backNoResumesUnlessPausedByHand() {
		ChessClockActivity clock = rightRunning();
		clock.onBackPressed();
		// The negative button resumes play and keeps the screen open.
		press(DialogInterface.BUTTON_NEGATIVE);
		stopTimers(clock);
		assertFalse(clock.isFinishing());
		assertNotNull(clock.rightTimer);

		clock.onOptionsItemSelected(clock.pauseMenuItem);
		clock.onBackPressed();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertNull(clock.rightTimer);
		assertTrue(clock.clocksStopped);
	}

	@Test
	public void rotationKeepsTimesCountersAndTurn() {
		// Worked trace from the default 5:00 each: the right clock runs 25 tenths (2.5 s) and
		// shows 4:57, the left runs 15 tenths (1.5 s) and shows 4:58, so whole seconds are shown
		// and fractions dropped.
		freshApp();
		ActivityController<ChessClockActivity> controller = Robolectric.buildActivity(ChessClockActivity.class).setup();
		ChessClockActivity clock = controller.get();
		tap(clock, R.id.rlLeft);
		tick(clock, 25);
		tap(clock, R.id.rlRight);
		tick(clock, 15);
		RuntimeEnvironment.setQualifiers("+land");
		// Switching to landscape and recreating builds a new activity, so times, counters and
		// whose turn it is must come back from saved state; the new instance replaces clock.
		clock = controller.recreate().get();
		stopTimers(clock);
		assertEquals("4:58", text(clock, R.id.lblLeftClock));
		assertEquals("4:57", text(clock, R.id.lblRightClock));
		assertEquals("Move 1", text(clock, R.id.lblLeftMoves));
		assertEquals("Move 1", text(clock, R.id.lblRightMoves));
		assertNotNull("the left player's clock goes on", clock.leftTimer);
		assertNull(clock.rightTimer);

		clock.onOptionsItemSelected(clock.pauseMenuItem);
		RuntimeEnvironment.setQualifiers("+port");
		clock = controller.recreate().get();
		stopTimers(clock);
		// A manual pause survives recreation, with both timers null and both panels disabled.
		assertTrue("a game paused by hand stays paused", clock.manuallyPaused);
		assertNull(clock.leftTimer);
		assertNull(clock.rightTimer);
		assertFalse(clock.leftPanel.isEnabled() || clock.rightPanel.isEnabled());
	}
}
