/*
 * Builds a plain-text send intent addressed to the EMAIL string, with the id shown on the licence
 * screen as its body, and lets the user pick the sending app.
 */
package com.Quatero.ChessClock.Free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Sends this phone's id by email to ask for its unlock code, as EmailButtonListener does.
 */
final class GetCodeListener implements View.OnClickListener {
	final ManualLicenseActivity activity;

	GetCodeListener(ManualLicenseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		// EXTRA_EMAIL takes an array of recipients, even for a single address.
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { activity.getString(R.string.EMAIL) });
		email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.SUBJECT));
		email.putExtra(Intent.EXTRA_TEXT, ((TextView) activity.findViewById(R.id.lblCode)).getText().toString());
		try {
			// The chooser lists the apps that can send text; if it cannot be started, the toast
			// appears instead and the screen stays as it was.
			activity.startActivity(Intent.createChooser(email, activity.getString(R.string.SEND_EMAIL)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, R.string.UNABLE_TO_SEND, Toast.LENGTH_LONG).show();
		}
	}
}
