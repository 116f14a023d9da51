/*
 * Dialog handler for SummaryActivity: whichever button fired it, the caller gets RESULT_CANCELED
 * and the activity closes.
 */
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.content.DialogInterface;

final class SummaryCancelListener implements DialogInterface.OnClickListener {
	
		final SummaryActivity activity;
		SummaryCancelListener(SummaryActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(DialogInterface dialog, int which) {
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
		}
	}
