/*
 * Preference-screen form of the time settings: onCreate inflates the time_settings XML, sets the
 * layout and registers a change listener on the screen's shared preferences, then looks up the
 * timing preferences by key, refreshes their summaries and loads an ad when unlicensed.
 * saveSettings, overriding PreferencesBase, reports nine boolean preferences to the tracker.
 */
package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;

import com.google.android.gms.ads.AdView;

public class TimeSettingsNewActivity extends PreferencesBase {
    NumberPickerPreference playerOneTimesPref;
    NumberPickerPreference playerTwoTimesPref;
    NumberPickerPreference byoYomiCanadaPref;
    TimeModePreference timeModePref;
    CheckBoxPreference sameTimePref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.time_settings);
        setContentView(R.layout.preferences);

        // SharedPreferences holds change listeners weakly; keeping this one in a field stops it
        // being collected while the activity lives.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);

        // The casts require the XML to declare these keys with matching preference types; a
        // missing key gives null and refreshPreferenceSummaries then throws.
        playerOneTimesPref = (NumberPickerPreference) findPreference("playerOneTimes");
        playerTwoTimesPref = (NumberPickerPreference) findPreference("playerTwoTimes");
        byoYomiCanadaPref = (NumberPickerPreference) findPreference("byoYomiCanadas");
        timeModePref = (TimeModePreference) findPreference("timeMode");
        sameTimePref = (CheckBoxPreference) findPreference("sameTime");

        refreshPreferenceSummaries();

        if (!isLicensed) {
            adView = (AdView) findViewById(R.id.adView);
            adView.setAdListener(adListener);
            loadAd();
        }
    }

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new SettingsChangeListener(this);

    /**
     * Needs the four lookups from onCreate first; the byo-yomi/Canadian picker uses its own
     * summary method rather than updateSummary.
     */
    final void refreshPreferenceSummaries() {
        playerOneTimesPref.updateSummary();
        playerTwoTimesPref.updateSummary();
        timeModePref.updateSummary();
        byoYomiCanadaPref.updateByoYomiSummary();
    }

    @Override
    protected final void saveSettings() {
        SharedPreferences preferences = getPreferenceScreen().getSharedPreferences();

        // Each read defaults to true, so a key that was never set is reported as "true".
        tracker.trackEvent("Count Moves", String.valueOf(preferences.getBoolean("countMoves", true)), 3);
        tracker.trackEvent("Show Names", String.valueOf(preferences.getBoolean("showNames", true)), 3);
        tracker.trackEvent("Sound Click", String.valueOf(preferences.getBoolean("soundClick", true)), 3);
        tracker.trackEvent("Sound Countdown", String.valueOf(preferences.getBoolean("soundCntDown", true)), 3);
        tracker.trackEvent("Sound Ticking", String.valueOf(preferences.getBoolean("soundTicking", true)), 3);
        tracker.trackEvent("Sound Bonus", String.valueOf(preferences.getBoolean("soundBonus", true)), 3);
        tracker.trackEvent("Sound End", String.valueOf(preferences.getBoolean("soundEnd", true)), 3);
        tracker.trackEvent("Vib Click", String.valueOf(preferences.getBoolean("vibClick", true)), 3);
        tracker.trackEvent("Vib End", String.valueOf(preferences.getBoolean("vibEnd", true)), 3);
    }
}
