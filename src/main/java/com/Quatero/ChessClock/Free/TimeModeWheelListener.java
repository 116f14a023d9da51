/*
 * Keeps the time settings screen's mode labels in step with the mode wheel by passing each new
 * item index to updateModeLabels.
 */
package com.Quatero.ChessClock.Free;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

final class TimeModeWheelListener implements OnWheelChangedListener {

		final TimeSettingsActivity activity;
		TimeModeWheelListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		
		public final void onChanged(WheelView wheel, int newIndex) {
			activity.updateModeLabels(newIndex);
		}
	}
