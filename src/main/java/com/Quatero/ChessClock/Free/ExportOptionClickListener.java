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
		// The flag is inverted only for the recordMove call below and restored afterwards, so its
		// value ends unchanged.
		activity.trackHistory = !activity.trackHistory;
		
		// While a game is in progress, the pending move time is added and the move ended before
		// export.
		if (!activity.gameReady)
		{
			activity.gameStats.recordMove(activity.pendingMoveTime, activity.trackHistory);
			activity.pendingMoveTime = 0.0;
			activity.gameStats.markPendingMove();
		}

		activity.trackHistory = !activity.trackHistory;

		Intent intent = null;

		// 0 is the line chart, 1 the bar chart, 2 the summary (CHART_ARRAY order). The result comes
		// back with request code 3.
		switch (which)
		{
			case 0:
				intent = activity.gameStats.lineChart(activity.playerNames);
				break;
			case 1:
				intent = activity.gameStats.barChart(activity.playerNames);
				break;
			case 2:
				intent = activity.gameStats.summary(activity.playerNames);
				break;
		}

		activity.startActivityForResult(intent, 3);
	}
}
