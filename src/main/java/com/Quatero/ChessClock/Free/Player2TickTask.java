package com.Quatero.ChessClock.Free;

import java.util.TimerTask;

/**
 * A TimerTask runs on the Timer's background thread, and Android views may only be touched on the
 * UI thread, so run only posts a Player2TickUpdate there.
 */
final class Player2TickTask extends TimerTask 
{
	final ChessClockActivity activity;
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Contructor 
	 * -------------------------------------------------------------------------------
	 */
	Player2TickTask(ChessClockActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Tick del reloj derecho 
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void run()
	{
		//Actualizar el tiempo mostrado en el hilo de la interfaz
		activity.runOnUiThread(new Player2TickUpdate(this));
	}
}
