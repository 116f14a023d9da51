// Stand-in for the store's in-app billing service: it answers unpaid. Only a test's own call to
// recordPurchase records a purchase; after that the inventory holds it and the purchase flow
// succeeds with it.
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {
	/** Purchases recorded by tests, by SKU, shared by every helper as the store's account is. */
	static final Map<String, IabPurchase> recorded = new HashMap<String, IabPurchase>();

	private boolean setupDone = false;

	public IabHelper(Context context, String key) {
	}

	static void recordPurchase(String sku, String payKey) {
		recorded.put(sku, new IabPurchase(sku, payKey));
	}

	public void startSetup(OnSetupFinishedListener listener) {
		setupDone = true;
		listener.onSetupFinished(new ErrorInfo(0, "Setup successful."));
	}

	public void queryInventory(List<String> skus, OnInventoryListener listener) {
		if (!setupDone) {
			throw new IllegalStateException("Billing helper is not set up.");
		}
		IabInventory inventory = new IabInventory();
		inventory.purchases.putAll(recorded);
		listener.onInventoryReceived(new ErrorInfo(0, "Inventory refresh successful."), inventory);
	}

	/**
	 * This answers at once and shows no store screen. The real helper starts the store's purchase
	 * screen and reports only once handleActivityResult receives its result.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, String itemType, OnPurchaseFinishedListener listener) {
		IabPurchase purchase = recorded.get(sku);
		if (purchase == null) {
			listener.onPurchaseFinished(new ErrorInfo(6, "Payment declined: nothing was paid."), null);
		} else {
			listener.onPurchaseFinished(new ErrorInfo(0, "Purchase successful."), purchase);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
