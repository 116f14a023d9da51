package com.Quatero.ChessClock.Free;

import android.view.View;

/**
 * Shows a preference screen's banner once its ad has loaded, as AdLoadedHandler does for BaseClass.
 */
final class AdListener extends com.google.android.gms.ads.AdListener {
	final PreferencesBase activity;

	AdListener(PreferencesBase activity) {
		this.activity = activity;
	}

	@Override
	public final void b() {
		super.b();
		activity.adView.setVisibility(View.VISIBLE);
	}
}
