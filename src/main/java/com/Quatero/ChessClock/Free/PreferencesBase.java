package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Base for preference screens: sets up tracker, ad view and licence flag. Subclasses decide what
 * saveSettings records.
 */
public abstract class PreferencesBase extends PreferenceActivity {
	// Variables
	protected com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;
	protected AdView adView;
	protected boolean isLicensed = false;
	protected Intent resultIntent = null;

	// Ad events
	protected AdListener adListener = new PreferencesAdLoadedHandler(this);

	// Activity methods
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialize Analytics tracker
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-XXXXXXXX-X", this);
		// Track this page
		tracker.trackPageView("/" + this.getLocalClassName());
		// If user has already bought then load the interface with no ads
		SharedPreferences licensePrefs = this.getSharedPreferences("License", Context.MODE_PRIVATE);
		// Read from the "License" file that MyPrefsBackupAgent backs up. It is false when the key
		// is absent.
		isLicensed = licensePrefs.getBoolean("isLicensed", false);
	}

	// Load the ad
	protected final void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad
		adView.loadAd(adRequest);
	}

	// Notify tracker
	@Override
	protected void onDestroy() {
		tracker.dispatch();
		tracker.stop();
		super.onDestroy();
	}

	// Capture keys
	@Override
	public void onBackPressed() {
		// Save current settings
		saveSettings();
		// Set result so that everyone else knows to load settings, then end
		setResult(RESULT_OK, resultIntent);
		// setResult must come before super.onBackPressed, which finishes the activity.
		// resultIntent starts as null, so the caller then gets RESULT_OK with no data.
		super.onBackPressed();
	}
	
	// Protected methods
	protected abstract void saveSettings();
}
