package com.Quatero.ChessClock.Free;

import kankan.wheel.widget.WheelView;

final class TimeWheelListener implements kankan.wheel.widget.b {

		final TimeSettingsActivity activity;
		TimeWheelListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		
		public final void a(WheelView wheel, int newValue) {
			int init, end;
			
			// The wheel at index 3 controls wheels 5 and 6, any other one controls wheels 3 and 4
			if (wheel.getId() == activity.wheels[3].getId()) {
				init = 5;
				end = 7;
			} else {
				init = 3;
				end = 5;
			}
			
			for (int i = init; i < end; i++) {
				activity.wheels[i].setEnabled(newValue != 12);
				if (newValue == 12) {
					activity.wheels[i].a(0);
				}
			}
		}
	}
