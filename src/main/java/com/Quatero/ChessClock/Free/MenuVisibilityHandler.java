package com.Quatero.ChessClock.Free;

import android.app.ActionBar;

/**
 * Resumes the clocks when the action bar menu closes, but only if neither the lifecycle nor the
 * user paused them; otherwise closing the menu would restart a clock the user stopped.
 */
final class MenuVisibilityHandler implements ActionBar.OnMenuVisibilityListener
{
	final ClocksTemplate plantilla;
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	- 	Constructor. 
	 *	-	PARÁMETROS	-	Actividad padre (Plantilla)
	 *	-------------------------------------------------------------------------------
	 */
	MenuVisibilityHandler(ClocksTemplate plantilla)
	{
		super();
		this.plantilla = plantilla;
	}
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	- Reanuda el juego cuando el usuario deja de ver el menú.
	 *	-	PARÁMETROS	-	boolean - Indicador de visibilidad.
	 *	-------------------------------------------------------------------------------
	 */
	@Override
	public final void onMenuVisibilityChanged(boolean isVisible) 
	{
		//Cuando no se está visualizando, se asegura de que el juego está en marcha
		//A no ser de que se hayan pausado por otras vias
		if(!this.plantilla.pausedByLifecycle && !isVisible && !this.plantilla.manuallyPaused)
			this.plantilla.setPaused(false, true);
	}
}
