/*
 * Runs on the UI thread each time Player2TickTask fires and advances the right clock, mirroring
 * the left-clock update. timeMode chooses which activity tick method receives rightClockView,
 * rightClock and the matching timer or penalty view. Afterwards rightDsView is refreshed at low
 * time, the tick sound may play and pendingMoveTime counts the tick. All state is read from the
 * activity held by the task.
 */
package com.Quatero.ChessClock.Free;

import android.widget.TextView;

final class Player2TickUpdate implements Runnable 
{
	final Player2TickTask task;
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Constructor 
	 * -------------------------------------------------------------------------------
	 */
	Player2TickUpdate(Player2TickTask task)
	{
		super();
		this.task = task;
	}

	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Actualiza el reloj derecho en el hilo de la interfaz 
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void run()
	{
		//Dependiendo del modo, usar la forma de calcular el tiempo
		switch(this.task.activity.timeMode)
		{
			case 0:
				this.task.activity.tickUntilTimeOut(this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer);
				break;
			case 1:
				// Mode 1 refreshes the main clock only while delayClock.tickTenth() is false;
				// otherwise only the bonus sound may play.
				this.task.activity.rightBonusView.setText("+" + 
										Integer.toString(this.task.activity.delayClock.getSeconds()));
				if(!this.task.activity.delayClock.tickTenth())
				{
					// Hidden on every tick where tickTenth returns false, just before the main
					// clock is advanced.
					this.task.activity.rightBonusView.setVisibility(TextView.INVISIBLE);
					this.task.activity.tickUntilTimeOut(this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer);
				}
				else
				{
					// Sound 5 plays only once delayClock is down to zero tenths and bonusSoundOn
					// is set.
					if(this.task.activity.bonusSoundOn && this.task.activity.delayClock.getTotalTenths() == 0)
					{
						this.task.activity.playSound(5);
					}
				}
				break;
			case 2:
				this.task.activity.tickUntilTimeOut(this.task.activity.rightClockView,
						this.task.activity.rightClock,
						this.task.activity.rightTimer);
				break;
			case 3:
				// Mode 3 counts the bonus upward: delayBonus 5 with 2 seconds on delayClock gives
				// +3, while mode 1 shows delayClock's seconds as they are.
				this.task.activity.rightBonusView.setText("+" + Integer.toString(
											this.task.activity.delayBonus-this.task.activity.delayClock.getSeconds()));
				if(this.task.activity.delayClock.tickTenth() && this.task.activity.bonusSoundOn)
				{
					if(this.task.activity.delayClock.getTotalTenths() == 0)
					{
						this.task.activity.playSound(5);
					}
				}
				// The main clock advances on each mode 3 tick, independent of the tickTenth result
				// above.
				this.task.activity.tickUntilTimeOut(this.task.activity.rightClockView,
										this.task.activity.rightClock, 
										this.task.activity.rightTimer);
				break;
			case 4:
				this.task.activity.tickWithPenalty(this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightPenaltyView);
				break;
			case 5:				
				this.task.activity.tickWithOvertime(this.task.activity.rightClockView,
										this.task.activity.rightClock);
				break;
			// The final 1 tells tickWithPeriods and tickWithMovesPerPeriod that this is the right
			// clock; the left update passes 0.
			case 6:
				this.task.activity.tickWithPeriods(this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer,
										this.task.activity.rightPenaltyView,
										1);
				break;
			case 7:
				this.task.activity.tickWithMovesPerPeriod(this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer,
										this.task.activity.rightPenaltyView,
										1);
				break;
		}

		if(this.task.activity.rightClock.isLowTime())
		{
			// In mode 1 the time is shown only when delayClock.getTotalTenths() is 0; other modes show it
			// whenever rightClock.isLowTime() holds.
			if(this.task.activity.delayClock.getTotalTenths() == 0
					|| this.task.activity.timeMode != 1)
			{
				this.task.activity.showTime(this.task.activity.rightDsView, this.task.activity.rightClock);
			}
		}
		if(this.task.activity.tickingOn)
		{
			// Sound 4 needs tickingOn and rightClock.isTenthsZero(); in mode 1 it also waits until
			// delayClock has no tenths left.
			if(this.task.activity.rightClock.isTenthsZero())
			{
				if(this.task.activity.timeMode != 1
							|| this.task.activity.delayClock.getTotalTenths() == 0)
				{
					this.task.activity.playSound(4);
				}
			}
		}
		// Incremented on each run, in any mode, including mode 1 ticks where the right clock
		// stayed still.
		this.task.activity.pendingMoveTime ++;
	}
}
