/*
 * Runs on the UI thread each time Player1TickTask fires and advances the left clock. timeMode
 * picks which activity tick method receives leftClockView, leftClock and the matching timer or
 * penalty view. Shared steps then refresh leftDsView at low time, play the tick sound and count
 * the tick. All state lives in the activity reached through the task.
 */
package com.Quatero.ChessClock.Free;

import android.widget.TextView;

final class Player1TickUpdate implements Runnable 
{
	final Player1TickTask task;
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Contructor 
	 * -------------------------------------------------------------------------------
	 */
	Player1TickUpdate(Player1TickTask task)
	{
		super();
		this.task = task;
	}
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Actualiza el reloj izquierdo en el hilo de la interfaz 
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void run()
	{
		// A timeMode outside 0 to 7 matches no case, so no clock method runs, but the low-time,
		// sound and pendingMoveTime steps below still run.
		switch(this.task.activity.timeMode)
		{
			case 0:
				this.task.activity.tickUntilTimeOut(this.task.activity.leftClockView,
						this.task.activity.leftClock, 
						this.task.activity.leftTimer);
				break;
			case 1:
				// Mode 1 refreshes the main clock only while delayClock.tickTenth() is false;
				// otherwise only the bonus sound may play.
				this.task.activity.leftBonusView.setText("+" + Integer.toString(this.task.activity.delayClock.getSeconds()));
				if(!this.task.activity.delayClock.tickTenth())
				{
					// The bonus view is hidden on each tick where tickTenth returns false, just
					// before the main clock moves.
					this.task.activity.leftBonusView.setVisibility(TextView.INVISIBLE);
					this.task.activity.tickUntilTimeOut(this.task.activity.leftClockView,
							this.task.activity.leftClock, 
							this.task.activity.leftTimer);
				}
				else
				{
					if(this.task.activity.bonusSoundOn && this.task.activity.delayClock.getTotalTenths() == 0)
					{
						// Sound 5 marks the delay countdown reaching zero tenths, and only when
						// bonusSoundOn is set.
						this.task.activity.playSound(5);
					}
				}
				break;
			case 2:
				this.task.activity.tickUntilTimeOut(this.task.activity.leftClockView,
						this.task.activity.leftClock, 
						this.task.activity.leftTimer);
				break;
			case 3:
				// Shows delayBonus minus delayClock's seconds; with delayBonus 5 and 2 seconds on
				// delayClock it reads +3.
				this.task.activity.leftBonusView.setText("+" + Integer.toString(this.task.activity.delayBonus-this.task.activity.delayClock.getSeconds()));
				if(this.task.activity.delayClock.tickTenth() && this.task.activity.bonusSoundOn)
				{
					if(this.task.activity.delayClock.getTotalTenths() == 0)
					{
						this.task.activity.playSound(5);
					}
				}
				// Unlike mode 1, mode 3 advances the main clock on every tick, whatever tickTenth
				// returned.
				this.task.activity.tickUntilTimeOut(this.task.activity.leftClockView,
						this.task.activity.leftClock, 
						this.task.activity.leftTimer);
				break;
			case 4:
				this.task.activity.tickWithPenalty(this.task.activity.leftClockView,
						this.task.activity.leftClock,
						this.task.activity.leftPenaltyView);
				break;
			case 5:			
				this.task.activity.tickWithOvertime(this.task.activity.leftClockView,
						this.task.activity.leftClock);
				break;
			case 6:
				// Modes 6 and 7 pass 0 as the last argument here, where the right-clock update
				// passes 1 to the same methods.
				this.task.activity.tickWithPeriods(this.task.activity.leftClockView,
						this.task.activity.leftClock,
						this.task.activity.leftTimer,
						this.task.activity.leftPenaltyView,
						0);
				break;
			case 7:
				this.task.activity.tickWithMovesPerPeriod(this.task.activity.leftClockView,
						this.task.activity.leftClock,
						this.task.activity.leftTimer,
						this.task.activity.leftPenaltyView,
						0);
				break;
		}

		if(this.task.activity.leftClock.isLowTime())
		{
			// In mode 1 the time is shown only when delayClock.getTotalTenths() is 0; other modes show it
			// whenever leftClock.isLowTime() holds.
			if(this.task.activity.delayClock.getTotalTenths() == 0
					|| this.task.activity.timeMode != 1)
			{
				this.task.activity.showTime(this.task.activity.leftDsView, this.task.activity.leftClock);
			}
		}
		if(this.task.activity.tickingOn)
		{
			if(this.task.activity.leftClock.isTenthsZero())
			{
				if(this.task.activity.timeMode != 1
						|| this.task.activity.delayClock.getTotalTenths() == 0)
				{
					this.task.activity.playSound(4);
				}
			}
		}
		// Grows by one on every run, in any mode and even when the left clock did not advance.
		this.task.activity.pendingMoveTime ++;
	}
}
