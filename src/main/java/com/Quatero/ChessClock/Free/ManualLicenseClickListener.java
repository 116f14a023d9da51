/*
 * On click, opens ManualLicenseActivity for a result and logs an analytics event.
 */
package com.Quatero.ChessClock.Free;

import android.content.Intent;
import android.view.View;

final class ManualLicenseClickListener implements View.OnClickListener {
	final AboutActivity activity;
	ManualLicenseClickListener(AboutActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ManualLicenseActivity.class);
		// Request code 2 lets onActivityResult tell this launch apart.
		activity.startActivityForResult(intent, 2);
		activity.tracker.trackEvent("About Activity", "Button Cliked", "Manually remove ads button"); //Event added for analytics
	}	
}
