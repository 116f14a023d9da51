/*
 * Ad listener for preference screens that reveals the screen's adView after a successful load.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Shows a preference screen's banner once its ad has loaded, as AdLoadedHandler does for BaseClass.
 */
final class PreferencesAdLoadedHandler extends AdListener {
	final PreferencesBase activity;

	PreferencesAdLoadedHandler(PreferencesBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		// This listener never hides the banner again, so it stays visible after any ad has loaded.
		activity.adView.setVisibility(View.VISIBLE);
	}
}
