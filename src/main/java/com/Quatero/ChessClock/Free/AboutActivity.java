/*
 * Shows the about screen and runs the remove-ads purchase. onCreate restores or creates a stored
 * per-device id, wires the payment, manual-license and email views, and then either hides the
 * payment button when already licensed, sets up the shared static IabHelper on first use, or
 * queries its inventory on later visits. Purchase results arrive in onActivityResult, which first
 * offers them to the helper and then, for request code 2, records the license in shared
 * preferences. The listener objects are all constructed with this activity.
 */
package com.Quatero.ChessClock.Free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseClass {
	/**
	 * Static, so one helper outlives individual activity instances, and onCreate only creates and
	 * sets it up while it is still null.
	 */
	static IabHelper sIabHelper;
	Toast purchaseFailedToast;
	Toast inventoryFailedToast;
	Toast purchaseSuccessToast;
	private Toast purchaseCancelledToast;

	// Starts the in-app purchase flow
	static void launchPurchase(AboutActivity activity) {
		// Needs sIabHelper to be non-null, which only onCreate's unlicensed branch arranges.
		sIabHelper.launchPurchaseFlow(activity, activity.skuRemoveAds, "inapp", activity.purchaseListener);
	}
	
	@Override
	@SuppressLint("ShowToast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		new LicenseUtils();

		SharedPreferences storedPrefs = getSharedPreferences("License", 0);

		// The id is generated once, stored under PhoneID and then reused; 0 means nothing is
		// stored yet, so a generated id of 0 would be regenerated on the next launch.
		int phoneId = storedPrefs.getInt("PhoneID", 0);
		String key = "";
		if (phoneId != 0) {
			key = String.format(getString(R.string.DEV_PAYLOAD), phoneId, LicenseUtils.encodePhoneId((double) phoneId));
		} else {
			phoneId = LicenseUtils.generatePhoneId(key);
			key = String.format(getString(R.string.DEV_PAYLOAD), phoneId, LicenseUtils.encodePhoneId((double) phoneId));
			SharedPreferences.Editor editor = storedPrefs.edit();
			editor.putInt("PhoneID", phoneId);
			// apply writes the preference in the background without blocking onCreate.
			editor.apply();
		}

		paymentButton = (Button) findViewById(R.id.btnPayment);
		paymentButton.setOnClickListener(paymentClickListener);
		findViewById(R.id.btnManualLicense).setOnClickListener(inventoryClickListener);

		TextView lblEmail = (TextView) findViewById(R.id.lblEmail);
		lblEmail.setText(Html.fromHtml(getString(R.string.EMAIL_FORMATED)));
		lblEmail.setOnClickListener(emailClickListener);

		// Built once with the application context and kept in fields, so they can be shown
		// repeatedly without being rebuilt.
		purchaseCancelledToast = Toast.makeText(getApplicationContext(), R.string.PAYMENT_CANCELLED, Toast.LENGTH_SHORT);
		purchaseFailedToast = Toast.makeText(getApplicationContext(), R.string.PAYMENT_FAILED, Toast.LENGTH_LONG);
		purchaseSuccessToast = Toast.makeText(getApplicationContext(), R.string.PAYMENT_SUCCESSFUL, Toast.LENGTH_SHORT);
		inventoryFailedToast = Toast.makeText(getApplicationContext(), R.string.PAYMENT_INVENTORY_FAILED, Toast.LENGTH_SHORT);

		// A licensed user never touches the helper here. Otherwise, the first visit creates the
		// helper and starts its setup with purchaseFinishedListener, and later visits reuse it.
		if (isLicensed) {
			paymentButton.setVisibility(View.INVISIBLE);
		} else if (sIabHelper == null) {
			sIabHelper = new IabHelper(getApplicationContext(), getLicenseKey());
			sIabHelper.startSetup(purchaseFinishedListener);
		} else {
			// The helper already exists, so the inventory is queried straight away.
			loadInterstitial();
		}

		try {
			// Appends the installed version name to the title, and falls back to the bare app name
			// when the package lookup fails.
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			((TextView) findViewById(R.id.lblTitle)).setText(getString(R.string.app_name) + " V " + (packageInfo.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			((TextView) findViewById(R.id.lblTitle)).setText(getString(R.string.app_name));
		}

		// The flag is only set here and is never cleared in this class.
		if (getIntent().getBooleanExtra("OpenLicense", false)) {
			licenseOpened = true;
		}
	}

	/**
	 * Initialised during construction, before onCreate runs, so onCreate can use it for the
	 * package lookup.
	 */
	Activity activity = this;

	final void loadInterstitial() {
		if (!isLicensed) {
			List<String> additionalSkuList = new ArrayList<String>();
			additionalSkuList.add(skuRemoveAds);
			try {
				// Queries only the remove-ads sku; an IllegalStateException from the helper is
				// caught and reported with a toast instead of ending the activity.
				sIabHelper.queryInventory(additionalSkuList, inventoryListener);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				inventoryFailedToast.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (sIabHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.i(getString(R.string.app_name), "onActivityResult handled by IABUtil.");
		}

		// Runs whether or not the helper handled the result, so a request code 2 result is
		// processed here as well.
		if (requestCode == REQUEST_CODE) {
			switch (resultCode) {
				case Activity.RESULT_OK:
					purchaseSuccessToast.show();

					setResult(Activity.RESULT_OK);

					paymentButton.setVisibility(View.INVISIBLE);

					SharedPreferences storedPrefs = getSharedPreferences("License", 0);
					SharedPreferences.Editor editor = storedPrefs.edit();
					// Persists the license and turns reminders off, then dataChanged asks the
					// backup service to back up the changed data.
					editor.putBoolean("isLicensed", true);
					editor.putBoolean("isReminding", false);
					editor.apply();

					BackupManager bm = new BackupManager(this);
					bm.dataChanged();

					tracker.trackEvent("Payment Succeded", "manual license", 2);
					break;
				// Result codes other than OK and CANCELED fall through without any feedback.
				case Activity.RESULT_CANCELED:
					purchaseCancelledToast.show();
					tracker.trackEvent("Payment Cancelled", "Cancelled", 2);
					break;
			}
		}
	}

	OnPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

	private View.OnClickListener emailClickListener = new EmailButtonListener(this);
	private View.OnClickListener paymentClickListener = new AboutButtonListener(this);
	private View.OnClickListener inventoryClickListener = new ManualLicenseClickListener(this);
	private static final int REQUEST_CODE = 2;

	boolean licenseOpened = false;
	private OnInventoryListener inventoryListener = new InventoryListener(this);
	private OnSetupFinishedListener purchaseFinishedListener = new AboutCallback(this);
	Button paymentButton;
}
