package com.Quatero.ChessClock.Free;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

final class PlayerTimeWheelListener implements OnWheelChangedListener {

		final TimeSettingsActivity activity;
		PlayerTimeWheelListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		
		public final void onChanged(WheelView wv, int i) {
			activity.updateModeLabels(i);
		}
	}
