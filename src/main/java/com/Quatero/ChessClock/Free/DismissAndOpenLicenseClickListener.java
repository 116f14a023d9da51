/*
 * Dialog button handler that closes the dialog first and then calls the screen's openLicense,
 * whichever button was pressed.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class DismissAndOpenLicenseClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	DismissAndOpenLicenseClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		
		activity.openLicense();
	}
}
