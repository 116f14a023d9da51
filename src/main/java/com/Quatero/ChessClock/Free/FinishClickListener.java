/*
 * Dialog button handler that finishes the owning ClocksTemplate activity, whichever button of
 * whichever dialog it is attached to.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	FinishClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
