/*
 * Immutable record of one purchase, as passed to OnPurchaseFinishedListener and stored in
 * IabInventory.
 */
package com.Quatero.ChessClock.Free;

/**
 * A bought item: its SKU and the key the store paid it with.
 */
final class IabPurchase {
	final String sku;
	final String payKey;

	IabPurchase(String sku, String payKey) {
		this.sku = sku;
		this.payKey = payKey;
	}
}
