package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class DismissAndRestartClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	DismissAndRestartClickListener(ClocksTemplate activity)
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
