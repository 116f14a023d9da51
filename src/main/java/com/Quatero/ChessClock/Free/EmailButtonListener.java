/*
 * Opens a chooser to send a plain-text email whose recipient and subject come from string
 * resources. If no app can handle it, a long toast is shown instead. In both cases an analytics
 * event is logged through the activity's tracker.
 */
package com.Quatero.ChessClock.Free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class EmailButtonListener implements View.OnClickListener {
		final AboutActivity activity;
		EmailButtonListener(AboutActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("text/plain");
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { activity.getString(R.string.EMAIL) });
			email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.SUBJECT));
			try {
				activity.startActivity(Intent.createChooser(email, activity.getString(R.string.SEND_EMAIL)));
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(activity, R.string.UNABLE_TO_SEND, Toast.LENGTH_LONG).show();
			}
			activity.tracker.trackEvent("About Activity", "Button Cliked", "Send Email"); //Event added for analytics
		}
	}
