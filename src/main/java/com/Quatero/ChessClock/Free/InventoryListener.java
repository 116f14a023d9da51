/*
 * Handles the billing inventory result for BaseClass. When the query succeeded and the purchases
 * hold skuRemoveAds, the activity is marked licensed and that purchase's payKey goes to
 * saveLicense. A failed query or a missing SKU changes nothing.
 */
package com.Quatero.ChessClock.Free;

final class InventoryListener implements OnInventoryListener {
		final BaseClass activity;
		InventoryListener(BaseClass activity) {
			this.activity = activity;
		}
		
		//After querying the inventory, we look for the SKU payment.	
		@Override
		public final void onInventoryReceived(ErrorInfo error, IabInventory inventory) {
			if (error.isSuccess()) {
				//Check whether the item was bought
				if(inventory.purchases.containsKey(activity.skuRemoveAds)){
					activity.isLicensed = true;
					activity.saveLicense(((IabPurchase) inventory.purchases.get(activity.skuRemoveAds)).payKey);
				}
				
			}
		}
	}
