/*
 * Runs one tick for the right player of the analog clock on the UI thread, posted there by
 * AnalogPlayer2TickTask. It mirrors the left-player runnable but uses rightTimer, rightClock and
 * rightAnalogClock, and it shares the single delayClock and pendingMoveTime. The clock advances by
 * timeMode, the display refreshes near the upper limit and a tick sound plays on whole seconds.
 */
package com.Quatero.ChessClock.Free;

final class AnalogPlayer2TickRunnable implements Runnable {
		final AnalogPlayer2TickTask task;
		AnalogPlayer2TickRunnable (AnalogPlayer2TickTask task) {
			this.task = task;
		}
		
		public final void run() {
			switch (task.activity.timeMode) {
			case 2 :
				task.activity.tickClock(task.activity.rightTimer, task.activity.rightClock, task.activity.rightAnalogClock);
				break;
			case 1 :
				// Mode 1 spends the delay first, and tickTenth only returns false once the delay
				// is empty, so the right clock runs only after that. Sound 5 marks the delay
				// reaching zero.
				if (task.activity.delayClock.tickTenth() == true) {
					if (task.activity.delayClock.getTotalTenths() == 0) {
						task.activity.playSound(5);
					}
				} else {
					task.activity.tickClock(task.activity.rightTimer, task.activity.rightClock, task.activity.rightAnalogClock);
				}
				break;
			case 3 :
				// In mode 3 the delay only drives sound 5, and only when bonusSoundOn is set; the
				// right clock ticks on every call.
				if (task.activity.delayClock.tickTenth() && task.activity.bonusSoundOn == true) {
					if (task.activity.delayClock.getTotalTenths() == 0) {
						task.activity.playSound(5);
					}
				}
				task.activity.tickClock(task.activity.rightTimer, task.activity.rightClock, task.activity.rightAnalogClock);
				break;
			case 4 :
			case 5 :
				// Modes 4 and 5 use the static advanceClock instead of tickClock and rightTimer.
				AnalogChessClockActivity.advanceClock(task.activity.rightClock, task.activity.rightAnalogClock);
				break;
			default :
				task.activity.tickClock(task.activity.rightTimer, task.activity.rightClock, task.activity.rightAnalogClock);
				break;
			}
			

			
			if (task.activity.rightClock.isNearUpperLimit()) {
				// While a mode 1 delay is still running, the display is not refreshed.
				if (task.activity.delayClock.getTotalTenths() == 0 || task.activity.timeMode != 1) {
					task.activity.showTime(null, task.activity.rightClock);
				}
			}
			
			if ( (task.activity.tickingOn) && ( task.activity.rightClock.isTenthsZero() ) ) {
				if (task.activity.timeMode != 1 || task.activity.delayClock.getTotalTenths() == 0) {
					task.activity.playSound(4);
				}
			}
				
			// Counts one more tick toward the current move.
			task.activity.pendingMoveTime += 1.0;
		}
	}
