/*
 * Closes the dialog on its button; dismiss(), unlike cancel(), does not trigger the dialog's
 * OnCancelListener.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	DismissDialogClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
