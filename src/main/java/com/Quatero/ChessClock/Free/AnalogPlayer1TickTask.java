/*
 * TimerTask for the left player: each time it fires, it posts a new AnalogPlayer1TickRunnable to
 * the activity's UI thread.
 */
package com.Quatero.ChessClock.Free;

import java.util.TimerTask;

final class AnalogPlayer1TickTask extends TimerTask {
	final AnalogChessClockActivity activity;
	AnalogPlayer1TickTask(AnalogChessClockActivity	activity) {
		this.activity = activity;
	}
		
	public final void run() {
		activity.runOnUiThread(new AnalogPlayer1TickRunnable(this));
	}
}
