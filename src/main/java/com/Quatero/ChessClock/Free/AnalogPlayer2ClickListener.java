/*
 * Forwards any click on its view to the analog clock screen's pressLeftClock, always passing true.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class AnalogPlayer2ClickListener implements View.OnClickListener {
		final AnalogChessClockActivity activity;
		AnalogPlayer2ClickListener(AnalogChessClockActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			activity.pressLeftClock(true);
		}
	}
