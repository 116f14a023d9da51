/*
 * Reacts to the end of setup for AboutActivity: success loads the interstitial, failure shows the
 * activity's prepared inventory-failed toast.
 */
package com.Quatero.ChessClock.Free;

final class AboutCallback implements OnSetupFinishedListener
{
	final AboutActivity activity;
	
	AboutCallback(AboutActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSetupFinished(ErrorInfo result)
	{
		if (result.isSuccess())
		{
            activity.loadInterstitial();
		}
		else
		{
			activity.inventoryFailedToast.show();
		}
	}
}
