/*
 * Cancel listener that unpauses the clock, however the dialog was cancelled, unless the user had
 * paused it manually.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    final ClocksTemplate activity;

    DialogCancelListener(ClocksTemplate activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        if (!activity.manuallyPaused)
            activity.setPaused(false, true);
    }
}
