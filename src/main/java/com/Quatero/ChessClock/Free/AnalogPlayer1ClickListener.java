/*
 * Forwards any click on its view to the analog clock screen's pressRightClock, always passing
 * true.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class AnalogPlayer1ClickListener implements View.OnClickListener {
		final AnalogChessClockActivity activity;
		AnalogPlayer1ClickListener(AnalogChessClockActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			activity.pressRightClock(true);
		}
	}
