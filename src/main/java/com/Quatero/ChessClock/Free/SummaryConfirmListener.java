/*
 * Dialog handler for SummaryActivity: whichever button fired it, the caller gets RESULT_OK and the
 * activity closes.
 */
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.content.DialogInterface;

final class SummaryConfirmListener implements DialogInterface.OnClickListener {
	
		final SummaryActivity activity;
		SummaryConfirmListener(SummaryActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(DialogInterface dialog, int which) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}	
	}
