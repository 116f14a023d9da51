/*
 * Dialog button handler that turns off the one-time billing flag in both the private "License"
 * preferences and the activity's field, then dismisses the dialog.
 */
package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class BillingResetClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	BillingResetClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		SharedPreferences.Editor editor = activity.getSharedPreferences("License", Context.MODE_PRIVATE).edit();
		editor.putBoolean("inAppBillingOneTime", false);
		// apply() saves in the background, but the in-memory preferences already hold false once
		// it returns.
		editor.apply();

		activity.billingOneTime = false;

		dialogInterface.dismiss();
	}
}
