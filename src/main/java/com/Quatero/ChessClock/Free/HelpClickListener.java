/*
 * On click, starts HelpActivity from TimeSettingsActivity with an explicit Intent.
 */
package com.Quatero.ChessClock.Free;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener {
	final TimeSettingsActivity activity;
	HelpClickListener(TimeSettingsActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
	}
}
