// Stand-in for the ad service's listener: callbacks that do nothing unless overridden.
package com.google.android.gms.ads;

public class AdListener
{
	// Called when an ad is closed.
	public void onAdClosed()
	{
	}

	// Called when an ad has loaded.
	public void onAdLoaded()
	{
	}
}
