package com.Quatero.ChessClock.Free;

import android.view.View;

final class AnalogStartClickListener implements View.OnClickListener {
		final AnalogChessClockActivity activity;
		AnalogStartClickListener(AnalogChessClockActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			activity.pressRightClock(true);
		}
	}
