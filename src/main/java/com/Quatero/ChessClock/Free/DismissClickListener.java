/*
 * Dialog button handler that only dismisses the dialog, leaving the clock and activity state
 * untouched.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	DismissClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		dialogInterface.dismiss();
	}
}
