/*
 * Reacts to every preference change by refreshing the screen's summaries, and records a layout
 * change for the caller.
 */
package com.Quatero.ChessClock.Free;

import android.content.Intent;
import android.content.SharedPreferences;

/**
 * A new layout is handed back to the clock screen in the result intent, which opens that layout.
 */
final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final PreferencesActivity activity;

	PrefsChangeListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("layout".equals(key)) {
			// Replaced on each layout change, so only the latest choice is returned; "0" is used
			// if the key has been removed.
			activity.resultIntent = new Intent().putExtra("layout", sharedPreferences.getString("layout", "0"));
		}
		activity.updateSummaries();
	}
}
