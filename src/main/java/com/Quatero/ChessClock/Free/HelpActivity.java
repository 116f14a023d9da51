/*
 * Shows the time-mode help screen, parsing the help string as HTML so its markup renders; only
 * unlicensed users get the ad banner wired up and shown.
 */
package com.Quatero.ChessClock.Free;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class HelpActivity extends BaseClass {


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_mode_help);
		TextView lblHelp = (TextView) findViewById(R.id.lblHelp);

		lblHelp.setText(Html.fromHtml(getString(R.string.TIME_MODE_HELP)));
		if (!isLicensed){
			adView = (AdView)this.findViewById(R.id.adView);		
			adView.setAdListener(adListener);
			showAd();	
		}


	}
}
