/*
 * Forwards every click to AboutActivity.launchPurchase, passing the activity given at
 * construction.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class AboutButtonListener implements View.OnClickListener {
		final AboutActivity activity;
		AboutButtonListener(AboutActivity activity) {
			this.activity = activity;
		}
		
		public final void onClick(View v) {
			AboutActivity.launchPurchase(activity);
		}	
	}
