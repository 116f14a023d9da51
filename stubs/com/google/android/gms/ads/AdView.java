// Stand-in for the ad service's banner view: shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This is a plain View, while the real banner is a ViewGroup that holds the ad's views.
 */
public class AdView extends View
{
	private AdListener listener;

	public AdView(Context context)
	{
		super(context);
	}

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	// Nothing is fetched; the listener is told at once that the (empty) ad loaded.
	public void loadAd(AdRequest request)
	{
		if (listener != null)
			listener.onAdLoaded();
	}
}
