/*
 * Callback that receives the outcome of an inventory query together with the inventory found.
 */
package com.Quatero.ChessClock.Free;

interface OnInventoryListener {
	void onInventoryReceived(ErrorInfo result, IabInventory inventory);
}
