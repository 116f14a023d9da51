/*
 * On click, saves the settings, tracks them, reports RESULT_OK and finishes TimeSettingsActivity,
 * in that order.
 */
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.view.View;

final class TimeSettingsSaveListener implements View.OnClickListener {
		final TimeSettingsActivity activity;
		TimeSettingsSaveListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		public final void onClick(View v) {
			TimeSettingsActivity.saveSettings(activity);
			TimeSettingsActivity.trackSettings(activity);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
