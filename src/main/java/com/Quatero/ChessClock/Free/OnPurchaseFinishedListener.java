/*
 * Callback that receives the outcome of a purchase attempt and the purchase it produced.
 */
package com.Quatero.ChessClock.Free;

interface OnPurchaseFinishedListener {
	void onPurchaseFinished(ErrorInfo result, IabPurchase purchase);
}
