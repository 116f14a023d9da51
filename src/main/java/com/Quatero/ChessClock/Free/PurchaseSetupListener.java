/*
 * Once billing setup succeeds, queries the inventory with the activity's paymentListener as the
 * callback. An IllegalStateException from the query is only printed, and a failed setup skips the
 * query.
 */
package com.Quatero.ChessClock.Free;

final class PurchaseSetupListener implements OnSetupFinishedListener {
		final BaseClass activity;
		PurchaseSetupListener(BaseClass activity) {
			this.activity = activity;
		}
		
		@Override
		public final void onSetupFinished(ErrorInfo error) {
			//Query in-app billing for the paying status of the user
			if(error.isSuccess()) {
				try {
					BaseClass.licenseChecker.queryInventory(null, activity.paymentListener);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}	
	}
