/*
 * Sleeps 750 ms off the UI thread, then posts SummaryShowDialogTask to the activity's UI thread.
 * An interruption only shortens the wait.
 */
package com.Quatero.ChessClock.Free;

final class SummaryDelayThread extends Thread {

		final SummaryActivity activity;
	
		SummaryDelayThread(SummaryActivity finishedActivity) {
			activity = finishedActivity;
		}
		
		@Override
		public final void run() {

			try {
				Thread.sleep(750);
			} catch (Exception e) {
			} finally{
				activity.runOnUiThread(new SummaryShowDialogTask(this));
			}
		}
	}
