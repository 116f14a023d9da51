/*
 * Receives the outcome of the remove-ads purchase flow for AboutActivity. A failure is logged and
 * shown as a toast. A success for skuRemoveAds shows a toast, sets RESULT_OK and hides the payment
 * button. It then persists the license flags and pay key, asks for a backup and logs an analytics
 * event.
 */
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

final class PurchaseFinishedListener implements OnPurchaseFinishedListener {
		final AboutActivity activity;
		PurchaseFinishedListener(AboutActivity activity) {
			this.activity = activity;
		}
		
		//Called when the payment flow finishes
		@Override
		public final void onPurchaseFinished(ErrorInfo error, IabPurchase purchase)
		{
		    // The failure and success checks are separate ifs, so a result reporting neither does
		    // nothing.
		    if (error.isFailure()) {
		    	Log.d(activity.getString(R.string.app_name), "mPurchaseFinishedListener:Error purchasing: " + error);
		    	activity.purchaseFailedToast.show();
		    }
		        

		    if (error.isSuccess()) {
		    	// A successful purchase of any other SKU is ignored.
		    	if (purchase.sku.equals(activity.skuRemoveAds)) {
		    		String payKey = purchase.payKey;
		    		activity.purchaseSuccessToast.show();
		    		activity.setResult(Activity.RESULT_OK);
		    		activity.paymentButton.setVisibility(View.INVISIBLE);

		    		// Mode 0 is MODE_PRIVATE; apply() writes to disk asynchronously.
		    		SharedPreferences settings = activity.getSharedPreferences("License", 0);
		    		SharedPreferences.Editor prefsEditor = settings.edit();
		    		prefsEditor.putBoolean("isLicensed", true);
		    		// Reminding is turned off at the same time, since the license is now set.
		    		prefsEditor.putBoolean("isReminding", false);
		    		prefsEditor.putString("Pay Key", payKey);
		    		prefsEditor.apply();
		    		(new BackupManager(activity.activity)).dataChanged();
		    		
		    		activity.tracker.trackEvent("Payment Succeded", payKey, 2); //Event added for analytics
		    	}
		    	
		    }
		}
	}
