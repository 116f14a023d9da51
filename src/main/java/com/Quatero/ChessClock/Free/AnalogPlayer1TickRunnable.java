/*
 * Runs one tick for the left player of the analog clock on the UI thread, posted there by
 * AnalogPlayer1TickTask. The left clock advances according to activity.timeMode, and some modes
 * first use the shared delayClock. The shown time is then refreshed near the upper limit, and a
 * tick sound plays on whole seconds. Finally pendingMoveTime grows by one.
 */
package com.Quatero.ChessClock.Free;

final class AnalogPlayer1TickRunnable implements Runnable {
		final AnalogPlayer1TickTask task;
		AnalogPlayer1TickRunnable(AnalogPlayer1TickTask task) {
			this.task = task;
		}
		
		public final void run() {
			switch (task.activity.timeMode) {
			case 2 :
				task.activity.tickClock(task.activity.leftTimer, task.activity.leftClock, task.activity.leftAnalogClock);
				break;
			case 1 :
				// Mode 1 spends the delay first, and tickTenth only returns false once the delay
				// is empty, so the player's own clock runs only after that. Sound 5 marks the
				// moment the delay reaches zero.
				if (task.activity.delayClock.tickTenth() == true) {
					if (task.activity.delayClock.getTotalTenths() == 0) {
						task.activity.playSound(5);
					}
				} else {
					task.activity.tickClock(task.activity.leftTimer, task.activity.leftClock, task.activity.leftAnalogClock);
				}
				break;
			case 3 :
				// In mode 3 the delay only drives sound 5, and only when bonusSoundOn is set; the
				// player's clock ticks on every call regardless.
				if (task.activity.delayClock.tickTenth() && task.activity.bonusSoundOn == true) {
					if (task.activity.delayClock.getTotalTenths() == 0) {
						task.activity.playSound(5);
					}
				}
				task.activity.tickClock(task.activity.leftTimer, task.activity.leftClock, task.activity.leftAnalogClock);
				break;
			case 4 :
			case 5 :
				// Modes 4 and 5 bypass tickClock and leftTimer and use the static advanceClock
				// instead.
				AnalogChessClockActivity.advanceClock(task.activity.leftClock, task.activity.leftAnalogClock);
				break;
			default :
				task.activity.tickClock(task.activity.leftTimer, task.activity.leftClock, task.activity.leftAnalogClock);
				break;
			}
			

			
			if (task.activity.leftClock.isNearUpperLimit()) {
				// While a mode 1 delay is still running, the display is not refreshed.
				if (task.activity.delayClock.getTotalTenths() == 0 || task.activity.timeMode != 1) {
					task.activity.showTime(null, task.activity.leftClock);
				}
			}
			
			if ( (task.activity.tickingOn) && ( task.activity.leftClock.isTenthsZero() ) ) {
				// In mode 1 the tick sound stays silent until the delay has run out.
				if (task.activity.timeMode != 1 || task.activity.delayClock.getTotalTenths() == 0) {
					task.activity.playSound(4);
				}
			}
				
			task.activity.pendingMoveTime += 1.0;
		}
	}
