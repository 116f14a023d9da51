/*
 * Checks that the splash screen hands over to the classic clock and that, with default time
 * settings, both players start at five minutes. The clock is built from the very intent the splash
 * started.
 */
package com.Quatero.ChessClock.Free;

import static com.Quatero.ChessClock.Free.ClockTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensClassicClockAtFiveMinutes() throws Exception {
		Intent next = splashHandOver();
		assertEquals(ChessClockActivity.class.getName(), next.getComponent().getClassName());
		ChessClockActivity clock = Robolectric.buildActivity(ChessClockActivity.class, next).setup().get();
		assertEquals("5:00", text(clock, R.id.lblLeftClock));
		assertEquals("5:00", text(clock, R.id.lblRightClock));
	}
}
