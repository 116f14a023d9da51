package com.Quatero.ChessClock.Free;

import kankan.wheel.widget.WheelView;

final class PlayerTimeWheelListener implements kankan.wheel.widget.b {

		final TimeSettingsActivity activity;
		PlayerTimeWheelListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		
		public final void a(WheelView wv, int i) {
			activity.updateModeLabels(i);
		}
	}
