package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ManualLicenseActivity extends BaseClass {
	// Variables
	LicenseUtils licenseManager; // License manager

	// Listeners
	private View.OnClickListener licenseNowListener = new LicenseNowListener(this);
	private View.OnClickListener getCodeListener = new GetCodeListener(this);

	// Activity events
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual_license);
		// Initialize controls
		findViewById(R.id.btnLicenseNow).setOnClickListener(licenseNowListener);
		findViewById(R.id.lblGetCode).setOnClickListener(getCodeListener);
		// Init licensing
		licenseManager = new LicenseUtils();
		TextView lblCode = (TextView) findViewById(R.id.lblCode);
		// The phone ID is stored in the license preferences
		SharedPreferences licensePrefs = getSharedPreferences("License", Context.MODE_PRIVATE);
		// A stored value of 0 means no ID yet, so a generated ID of 0 would be generated again on
		// the next start.
		int phoneID = licensePrefs.getInt("PhoneID", 0);
		// Do we already have a phone ID?
		if (phoneID != 0) {
			licenseManager.setPhoneId(phoneID);
		} else {
			// First time we load the phoneID
			phoneID = LicenseUtils.generatePhoneId("");
			// Save it in the license
			licenseManager.setPhoneId(phoneID);
			SharedPreferences.Editor editor = licensePrefs.edit();
			editor.putInt("PhoneID", phoneID);
			// apply() writes in the background; the label below uses the local phoneID, so nothing
			// waits for the write.
			editor.apply();
		}
		lblCode.setText(Integer.toString(phoneID));
	}
}
