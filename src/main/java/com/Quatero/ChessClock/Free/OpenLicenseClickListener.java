/*
 * Dialog button handler that only opens the licence screen through the activity's openLicense;
 * which button was pressed does not matter.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class OpenLicenseClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	OpenLicenseClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	/**
	 * Calls openLicense without dismissing the dialog itself.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.openLicense();
	}
}
