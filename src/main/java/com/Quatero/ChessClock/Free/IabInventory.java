/*
 * Holds the purchases from a store query: one entry per SKU, where a later put replaces the
 * earlier one.
 */
package com.Quatero.ChessClock.Free;

import java.util.HashMap;
import java.util.Map;

/**
 * What the user owns: each purchase under its SKU.
 */
final class IabInventory {
	final Map<String, IabPurchase> purchases = new HashMap<String, IabPurchase>();
}
