/*
 * Dialog button handler that switches reminders off permanently: it stores false for "isReminding"
 * in the private "License" preferences and clears the activity's matching field, so the running
 * session sees the change at once.
 */
package com.Quatero.ChessClock.Free;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ReminderOffClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;
	
	ReminderOffClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i)
	{
		SharedPreferences.Editor editor = activity.getSharedPreferences("License", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isReminding", false);
        editor.apply();
        
        activity.isReminding = false;
	}
}
