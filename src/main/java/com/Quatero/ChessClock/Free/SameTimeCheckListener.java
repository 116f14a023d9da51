/*
 * Keeps player two's settings disabled while the same-time box is checked and enabled otherwise.
 * It applies setEnabledRecursive to the tlPlayer2 view group on every change.
 */
package com.Quatero.ChessClock.Free;

import android.view.ViewGroup;
import android.widget.CompoundButton;

final class SameTimeCheckListener implements CompoundButton.OnCheckedChangeListener {
		final TimeSettingsActivity activity;
		SameTimeCheckListener(TimeSettingsActivity settingsActivity) {
			activity = settingsActivity;
		}
		
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				activity.setEnabledRecursive(false, (ViewGroup) activity.findViewById(R.id.tlPlayer2));
			} else {
				activity.setEnabledRecursive(true, (ViewGroup) activity.findViewById(R.id.tlPlayer2));
			}
		}
	}
