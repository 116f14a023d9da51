/*
 * Forwards each click on the view it is registered to straight to the activity's pressRightClock,
 * passing true; apart from the activity reference given at construction the listener keeps no
 * state.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class Player1ClickListener implements View.OnClickListener 
{
	final ChessClockActivity activity;
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Contructor 
	 * -------------------------------------------------------------------------------
	 */
	Player1ClickListener(ChessClockActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Acción al presionar el reloj del jugador 1 
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void onClick(View target)
	{
		// Player 1's listener calls pressRightClock rather than a left-clock method; what the true
		// argument means is decided inside the activity.
		activity.pressRightClock(true);
	}
}
