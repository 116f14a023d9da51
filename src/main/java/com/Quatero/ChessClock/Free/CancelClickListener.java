/*
 * Dialog button handler that cancels the dialog and then unpauses the clock, unless the user had
 * paused it manually.
 */
package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
    final ClocksTemplate activity;

    CancelClickListener(ClocksTemplate activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // cancel() also runs any OnCancelListener set on this dialog.
        dialog.cancel();

        if (!activity.manuallyPaused)
            activity.setPaused(false, true);
    }
}
