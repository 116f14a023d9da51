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
	 * - DESCRIPCIÓN	-	Callback de 'a'
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void a()
	{
		super.a();
		// notifyAdClosed is static and takes the activity explicitly; it runs after super.a().
		BaseClass.notifyAdClosed(baseClass);
	}
}
