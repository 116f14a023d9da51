/*
 * Locks the two wheels that follow an hours wheel at item 0 while that wheel is on item 12, and
 * frees them on any other item.
 */
package com.Quatero.ChessClock.Free;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

final class HoursWheelListener implements OnWheelChangedListener {

		final TimeSettingsActivity activity;
		HoursWheelListener(TimeSettingsActivity activity) {
			this.activity = activity;
		}
		
		public final void onChanged(WheelView wheel, int newValue) {
			int init, end;
			
			// The wheel at index 3 controls wheels 6 and 7, any other one controls wheels 4 and 5
			if (wheel.getId() == activity.wheels[3].getId()) {
				init = 6;
				end = 8;
			} else {
				init = 4;
				end = 6;
			}
			
			// Every change sets the enabled state again, so going from 12 to 11 re-enables both
			// wheels, which stay at item 0 until turned.
			for (int i = init; i < end; i++) {
				activity.wheels[i].setEnabled(newValue != 12);
				if (newValue == 12) {
					activity.wheels[i].setCurrentItem(0);
				}
			}
		}
	}
