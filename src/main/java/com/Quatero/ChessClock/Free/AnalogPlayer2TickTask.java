/*
 * TimerTask for the right player: each time it fires, it posts a new AnalogPlayer2TickRunnable to
 * the activity's UI thread.
 */
package com.Quatero.ChessClock.Free;

import java.util.TimerTask;

final class AnalogPlayer2TickTask extends TimerTask {
		final AnalogChessClockActivity activity;
		AnalogPlayer2TickTask(AnalogChessClockActivity	activity) {
			this.activity = activity;
		}
		
		public final void run() {
			activity.runOnUiThread(new AnalogPlayer2TickRunnable(this));
		}
	}
