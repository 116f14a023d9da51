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
			// timeMode picks how the right clock refreshes. Values outside 0 to 7 skip straight to
			// the display and sound checks below.
			case 0:
				ChessClockActivity.refreshClock(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer);
				break;
			case 1:
				// Mode 1 refreshes the main clock only while delayClock.a() is false; otherwise
				// only the bonus sound may play.
				this.task.activity.rightBonusView.setText("+" + 
										Integer.toString(this.task.activity.delayClock.g()));
				if(!this.task.activity.delayClock.a())
				{
					this.task.activity.rightBonusView.setVisibility(TextView.INVISIBLE);
					ChessClockActivity.refreshClock(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer);
				}
				else
				{
					if(this.task.activity.bonusSoundOn && this.task.activity.delayClock.l() == 0)
					{
						this.task.activity.playSound(5);
					}
				}
				break;
			case 2:
				ChessClockActivity.refreshClock(this.task.activity, 
						this.task.activity.rightClockView,
						this.task.activity.rightClock,
						this.task.activity.rightTimer);
				break;
			case 3:
				// Mode 3 shows delayBonus minus the count and refreshes the main clock on every
				// tick.
				this.task.activity.rightBonusView.setText("+" + Integer.toString(
											this.task.activity.delayBonus-this.task.activity.delayClock.g()));
				if(this.task.activity.delayClock.a() && this.task.activity.bonusSoundOn)
				{
					if(this.task.activity.delayClock.l() == 0)
					{
						this.task.activity.playSound(5);
					}
				}
				ChessClockActivity.refreshClock(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock, 
										this.task.activity.rightTimer);
				break;
			case 4:
				ChessClockActivity.showPenaltyClock(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightPenaltyView);
				break;
			case 5:				
				ChessClockActivity.showClockTime(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock);
				break;
			case 6:
				// The final 1 marks the right clock; Player1TickUpdate passes 0.
				ChessClockActivity.handleDelay(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer,
										this.task.activity.rightPenaltyView,
										1);
				break;
			case 7:
				ChessClockActivity.handleDelayEnd(this.task.activity, 
										this.task.activity.rightClockView,
										this.task.activity.rightClock,
										this.task.activity.rightTimer,
										this.task.activity.rightPenaltyView,
										1);
				break;
		}

		if(this.task.activity.rightClock.j())
		{
			// In mode 1 the time is shown only when delayClock.l() is 0; other modes show it
			// whenever rightClock.j() holds.
			if(this.task.activity.delayClock.l() == 0
					|| this.task.activity.timeMode != 1)
			{
				this.task.activity.showTime(this.task.activity.rightDsView, this.task.activity.rightClock);
			}
		}
		if(this.task.activity.tickingOn)
		{
			if(this.task.activity.rightClock.i())
			{
				if(this.task.activity.timeMode != 1
							|| this.task.activity.delayClock.l() == 0)
				{
					this.task.activity.playSound(4);
				}
			}
		}
		// Shares pendingMoveTime with the left clock, incremented on every tick in every mode on
		// the UI thread.
		this.task.activity.pendingMoveTime ++;
	}
}
