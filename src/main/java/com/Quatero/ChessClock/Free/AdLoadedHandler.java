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
	 * - DESCRIPCIÓN	-	Callback de 'onAdLoaded'. Muestra el anuncio.
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void onAdLoaded()
	{
		super.onAdLoaded();
		// Only reveals the view. baseClass.adView must already be assigned when onAdLoaded fires, or this
		// line throws.
		baseClass.adView.setVisibility(View.VISIBLE);
	}
}
