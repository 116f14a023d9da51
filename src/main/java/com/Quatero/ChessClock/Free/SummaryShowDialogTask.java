/*
 * Runs on the UI thread after SummaryDelayThread's pause. It hides the llSummary view and shows
 * dialog 0 of the thread's activity.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class SummaryShowDialogTask implements Runnable {
	
		final SummaryDelayThread thread;
		SummaryShowDialogTask(SummaryDelayThread thread) {
			this.thread = thread;
		}
		
		public final void run() {
			thread.activity.findViewById(R.id.llSummary).setVisibility(View.INVISIBLE);
			thread.activity.showDialog(0);
		}
	}
