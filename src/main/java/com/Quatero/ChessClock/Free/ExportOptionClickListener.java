package com.Quatero.ChessClock.Free;

import android.content.DialogInterface;
import android.content.Intent;

final class ExportOptionClickListener implements DialogInterface.OnClickListener
{
	final ClocksTemplate activity;

	ExportOptionClickListener(ClocksTemplate activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The flag is inverted only for the addMoveTime call below and restored afterwards, so its
		// value ends unchanged.
		activity.trackHistory = !activity.trackHistory;
		
		// While a game is in progress, the pending move time is added and the move ended before
		// export.
		if (!activity.gameReady)
		{
			activity.gameStats.addMoveTime(activity.pendingMoveTime, activity.trackHistory);
			activity.pendingMoveTime = 0.0;
			activity.gameStats.endMove();
		}

		activity.trackHistory = !activity.trackHistory;

		Intent intent = null;

		// 0 sends, 1 builds a message, 2 copies. The result comes back with request code 3.
		switch (which)
		{
			case 0:
				intent = activity.gameStats.createSendIntent(activity.periodLabels);
				break;
			case 1:
				intent = activity.gameStats.createMessageIntent(activity.periodLabels);
				break;
			case 2:
				intent = activity.gameStats.createCopyIntent(activity.periodLabels);
				break;
		}

		activity.startActivityForResult(intent, 3);
	}
}
