package com.Quatero.ChessClock.Free;

import com.google.android.gms.ads.AdListener;

final class AdClosedHandler extends AdListener
{
	final BaseClass baseClass;
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Constructor
	 *	-	PARÁMETROS	-	BaseClass - Actividad padre
	 */
	AdClosedHandler(BaseClass baseClass)
	{
		super();
		this.baseClass = baseClass;
	}
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Callback de 'onAdClosed'
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void onAdClosed()
	{
		super.onAdClosed();
		// notifyAdClosed is static and takes the activity explicitly; it runs after super.onAdClosed().
		BaseClass.notifyAdClosed(baseClass);
	}
}
