package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import com.google.android.gms.ads.AdView;

public class PreferencesActivity extends PreferencesBase {
	// Variables
	boolean orientationEnabled;

	// Listeners
	private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PrefsChangeListener(this);

	// Activity methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Load the preferences from an XML resource (depending on API level)
		final int deviceapi = Build.VERSION.SDK_INT;
		// API levels above 10 load preferences_list, and older devices get preferences_list_old.
		addPreferencesFromResource((deviceapi > 10) ?R.xml.preferences_list : R.xml.preferences_list_old);
		orientationEnabled = deviceapi > 10;
		// Load activity layout (with ad)
		setContentView(R.layout.preferences);
		// Register listener
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(prefsListener);
		// Update visual representation of current settings
		updateSummaries();
		// Load the adview
		if (!isLicensed) {
			// adView is looked up only when unlicensed and otherwise stays null, so loadAd must
			// not run for licensed users.
			adView = (AdView) findViewById(R.id.adView);  
			adView.setAdListener(adListener);
			loadAd();
		}
	}

	// Update the summary
	final void updateSummaries() {
		// Layout
		ListPreference layoutPref = (ListPreference)findPreference("layout");
		// getEntry() gives the displayed label rather than the stored value, and null when nothing
		// is selected.
		layoutPref.setSummary(layoutPref.getEntry());

		// Orientation
		if (orientationEnabled) {
			// Only preferences_list has the orientation item.
			ListPreference orientationPref = (ListPreference)findPreference("orientation");
			orientationPref.setSummary(orientationPref.getEntry());
		}

		// Players
		EditTextPreference playerPref = (EditTextPreference)findPreference("player1");
		playerPref.setSummary(playerPref.getText());
		playerPref = (EditTextPreference)findPreference("player2");
		playerPref.setSummary(playerPref.getText());
	}

	
	/**
	 * Runs from PreferencesBase.onBackPressed. Each flag reads as true when its key has never been
	 * stored.
	 */
	@Override
	protected final void saveSettings() {
		// Save settings to analytics
		SharedPreferences settings = getPreferenceScreen().getSharedPreferences();

		// Count Moves
		tracker.trackEvent("Count Moves", String.valueOf(settings.getBoolean("countMoves", true)), 3);

		// Show Names
		tracker.trackEvent("Show Names", String.valueOf(settings.getBoolean("showNames", true)), 3);

		// Sound Click
		tracker.trackEvent("Sound Click", String.valueOf(settings.getBoolean("soundClick", true)), 3);

		// Sound Countdown
		tracker.trackEvent("Sound Countdown", String.valueOf(settings.getBoolean("soundCntDown", true)), 3);

		// Sound Ticking
		tracker.trackEvent("Sound Ticking", String.valueOf(settings.getBoolean("soundTicking", true)), 3);

		// Sound Bonus
		tracker.trackEvent("Sound Bonus", String.valueOf(settings.getBoolean("soundBonus", true)), 3);

		// Sound End
		tracker.trackEvent("Sound End", String.valueOf(settings.getBoolean("soundEnd", true)), 3);

		// Vibrate Click
		tracker.trackEvent("Vib Click", String.valueOf(settings.getBoolean("vibClick", true)), 3);

		// Vibrate End
		tracker.trackEvent("Vib End", String.valueOf(settings.getBoolean("vibEnd", true)), 3);
	}
}
