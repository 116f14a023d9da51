package com.Quatero.ChessClock.Free;

import android.view.View;

final class AnalogStopClickListener implements View.OnClickListener {
		final AnalogChessClockActivity activity;
		AnalogStopClickListener(AnalogChessClockActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			activity.pressLeftClock(true);
		}
	}
