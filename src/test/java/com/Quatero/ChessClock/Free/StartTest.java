package com.Quatero.ChessClock.Free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensClassicClockAtFiveMinutes() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(ChessClockActivity.class.getName(), next.getComponent().getClassName());
		ChessClockActivity clock = Robolectric.buildActivity(ChessClockActivity.class, next).setup().get();
		assertEquals("5:00", ((TextView) clock.findViewById(R.id.lblLeftClock)).getText().toString());
		assertEquals("5:00", ((TextView) clock.findViewById(R.id.lblRightClock)).getText().toString());
	}
}
