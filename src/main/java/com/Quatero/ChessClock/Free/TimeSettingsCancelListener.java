/*
 * On click, closes TimeSettingsActivity without saving, so the caller receives RESULT_CANCELED
 * unless a result was set earlier.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class TimeSettingsCancelListener implements View.OnClickListener {
		final TimeSettingsActivity activity;
		TimeSettingsCancelListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			activity.finish();
		}
	}
