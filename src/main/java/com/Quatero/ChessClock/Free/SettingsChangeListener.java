/*
 * Keeps TimeSettingsNewActivity's preferences consistent after any shared-preference change. While
 * same-time is checked, player one's times are copied into player two. Same-time is unticked when
 * player two diverges. The byo-yomi or Canadian mode follows the time-mode flags, and all
 * summaries are refreshed.
 */
package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;

final class SettingsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
		final TimeSettingsNewActivity activity;
		SettingsChangeListener(TimeSettingsNewActivity settingsActivity) {
			activity = settingsActivity;
		}
		
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// Fires both when same-time is ticked and when player one changes, so player two
			// always follows while the box is checked.
			if (key.equals("sameTime") || key.equals("playerOneTimes")) {
				if (activity.sameTimePref.isChecked()) {
					activity.playerTwoTimesPref.setValue(activity.playerOneTimesPref.getValue());
				}
			}
			
			if (key.equals("playerTwoTimes")) {
				// The comparison ignores case.
				if (!activity.playerOneTimesPref.getValue().equalsIgnoreCase(activity.playerTwoTimesPref.getValue())) {
					activity.sameTimePref.setChecked(false);
				}
			}
			
			if (key.equals("timeMode")) {
				// With neither flag set, the preference keeps its previous mode and title.
				if (activity.timeModePref.getFlags()[0] == true) {
					activity.byoYomiCanadaPref.setByoYomi(true);
					activity.byoYomiCanadaPref.setTitle(R.string.BYOYOMI_LABEL);
				} else if (activity.timeModePref.getFlags()[1] == true) {
					activity.byoYomiCanadaPref.setByoYomi(false);
					activity.byoYomiCanadaPref.setTitle(R.string.CANADIAN_LABEL);
				}
			}
			
			// Runs for every key, including keys handled nowhere above.
			activity.refreshPreferenceSummaries();
		}
	}
