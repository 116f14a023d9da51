package com.Quatero.ChessClock.Free;

import android.view.View;

import com.google.android.gms.ads.AdListener;

final class AdLoadedHandler extends AdListener
{
	final BaseClass baseClass;
	
	/*
	 *	-------------------------------------------------------------------------------
	 *	-	DESCRIPCIÓN	-	Constructor
	 *	-	PARÁMETROS	-	BaseClass - Actividad padre
	 */
	AdLoadedHandler(BaseClass baseClass)
	{
		super();
		this.baseClass = baseClass;
	}
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Callback de 'b'. Muestra el anuncio.
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void b()
	{
		super.b();
		// Only reveals the view. baseClass.adView must already be assigned when b fires, or this
		// line throws.
		baseClass.adView.setVisibility(View.VISIBLE);
	}
}
