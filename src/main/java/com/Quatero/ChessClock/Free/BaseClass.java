/*
 * Holds the licence, advertising and analytics state shared by the app's activities. onCreate
 * loads the licence flag and two ad counters from the "License" preferences. While the app is
 * unlicensed, it starts the billing helper once per process through the static licenseChecker and
 * begins loading an interstitial. showAd counts calls toward that interstitial, and onDestroy
 * writes the counters back. saveLicense records a purchase in the same preferences, while
 * checkFirstRun keeps separate "FirstRun" preferences to tell a first run from an update.
 */
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public abstract class BaseClass extends Activity {
	

	protected boolean isLicensed = false;
	protected int buyCounter;
	private int adCounter;
	/**
	 * Static, so one billing helper serves every activity instance; onCreate creates it only while
	 * it is null.
	 */
	static IabHelper licenseChecker;
	protected String skuRemoveAds;
	protected com.google.android.apps.analytics.GoogleAnalyticsTracker tracker;

	protected AdView adView;
	protected InterstitialAd interstitialAd;

    private OnSetupFinishedListener licenseListener = new PurchaseSetupListener(this);

	OnInventoryListener paymentListener = new InventoryListener(this);

	private AdListener interstitialListener = new AdClosedHandler(this);

	protected AdListener adListener = new AdLoadedHandler(this);

	/**
	 * Stores the purchase so the app runs licensed from now on.
	 */
	void saveLicense(String payKey) {
		SharedPreferences.Editor editor = getSharedPreferences("License", 0).edit();
		editor.putBoolean("isLicensed", true);
		editor.putBoolean("isReminding", false);
		editor.putString("Pay Key", payKey);
		editor.apply();
		// Asks the Android backup service to back up the changed preferences.
		new BackupManager(this).dataChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

		skuRemoveAds = this.getString(R.string.SKU_REMOVE_ADS);
		tracker = com.google.android.apps.analytics.GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-00000000-0", this);
		tracker.trackPageView("/" + getLocalClassName()); //Set page name

		SharedPreferences mySettings = getSharedPreferences("License", 0);
		isLicensed = mySettings.getBoolean("isLicensed", false);
		adCounter = mySettings.getInt("adCounter", 0);
		buyCounter = mySettings.getInt("buyCounter", 0);
		
		// Skipped when the app is already licensed, or when an earlier activity has already
		// created the helper.
		if(!isLicensed && licenseChecker==null){
			licenseChecker = new IabHelper(getApplicationContext(), getLicenseKey());
            licenseChecker.startSetup(licenseListener);
		}
		if(!isLicensed){
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(this.getString(R.string.AD_INTERSTITIAL));
			interstitialAd.setAdListener(interstitialListener);
			loadInterstitial();
		}
	}

	protected final void showAd(){
		AdRequest adReq = new AdRequest.Builder().build();
		adView.loadAd(adReq);
		// The banner loads on every call. The counter runs 1 to 6, and at 6 it resets and the
		// interstitial shows only if it has finished loading and buyCounter is not 10.
		if (++adCounter > 5){
			adCounter = 0;
			if (interstitialAd != null && interstitialAd.isLoaded() && buyCounter != 10){
				interstitialAd.show();
				adCounter = 0;
			}
		}
	}

	/**
	 * Called when the interstitial closes: the next one starts loading.
	 */
	static void notifyAdClosed(BaseClass activity) {
		activity.loadInterstitial();
	}

	private void loadInterstitial() {
		AdRequest adReq = new AdRequest.Builder().build();
		interstitialAd.loadAd(adReq);
	}

	protected void onDestroy(){
		// dispatch sends queued hits before the tracker is stopped.
		tracker.dispatch();
		tracker.stop();
		// The counters are saved only while unlicensed; a licensed run never writes them.
		if(!isLicensed){
			SharedPreferences mySettings = getSharedPreferences("License", 0);
			SharedPreferences.Editor editor = mySettings.edit();
			editor.putInt("adCounter", adCounter);
			editor.putInt("buyCounter", buyCounter);
			editor.apply();
		}
		super.onDestroy();
	}

	protected final int checkFirstRun() {
		int rval = 0; //0 is first run or unknown version, 1 is updated, 2 otherwise
		int verCode = 0;
		SharedPreferences mySettings = getSharedPreferences("FirstRun", 0);
		int savedVerCode = mySettings.getInt("versionCode", 0);
		try {
			// Read on the first run too, so that the next run can tell an update.
			verCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			// On the first run isFirstRun defaults to true and rval stays 0. On later runs, saved
			// 3 with installed 4 gives 1, and saved 4 or saved 0 gives 2.
			if(!mySettings.getBoolean("isFirstRun", true))
				rval = (savedVerCode <= 0 || savedVerCode >= verCode) ? 2 : 1;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = mySettings.edit();
		editor.putBoolean("isFirstRun", false);
		editor.putInt("versionCode", verCode);
		editor.apply();
		new BackupManager(this).dataChanged();
		return rval;
	}

	/**
	 * Walks the tree depth first; each child group is set once by this loop and once more at the
	 * start of its own recursive call.
	 */
	protected final void setEnabledRecursive(boolean enabled, ViewGroup group) {
		group.setEnabled(enabled);
		for(int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			view.setEnabled(enabled);
			if(view instanceof ViewGroup) {
				setEnabledRecursive(enabled, (ViewGroup) view);
			}
		}
	}

	/**
	 * Joins the five key strings from resources, in order KEY1 to KEY5; onCreate hands the result
	 * to the billing helper.
	 */
	protected final String getLicenseKey(){
		String key = (this.getString(R.string.KEY1) + this.getString(R.string.KEY2));
		key += this.getString(R.string.KEY3);
		key += this.getString(R.string.KEY4);
		key += this.getString(R.string.KEY5);
		return key;
	}

}
