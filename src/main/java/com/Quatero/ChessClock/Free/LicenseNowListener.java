package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Checks the typed unlock code: the right one returns RESULT_OK to the about screen, which stores
 * the licence; any other keeps this screen.
 */
final class LicenseNowListener implements View.OnClickListener {
	final ManualLicenseActivity activity;

	LicenseNowListener(ManualLicenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String code = ((TextView) activity.findViewById(R.id.txtUnlockCode)).getText().toString();
		if (activity.licenseManager.isUnlockCode(code)) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.WRONG_CODE, Toast.LENGTH_LONG).show();
		}
	}
}
