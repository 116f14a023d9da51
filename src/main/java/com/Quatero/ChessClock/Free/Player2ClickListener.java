/*
 * Forwards each click on the view it is registered to straight to the activity's pressLeftClock,
 * passing true; apart from the activity reference given at construction the listener keeps no
 * state.
 */
package com.Quatero.ChessClock.Free;

import android.view.View;

final class Player2ClickListener implements View.OnClickListener 
{
	final ChessClockActivity activity;
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Contructor 
	 * -------------------------------------------------------------------------------
	 */
	Player2ClickListener(ChessClockActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	/*
	 * -------------------------------------------------------------------------------
	 * - DESCRIPCIÓN	-	Acción al presionar el reloj del jugador 2 
	 * -------------------------------------------------------------------------------
	 */
	@Override
	public final void onClick(View target)
	{
		// Player 2's listener calls pressLeftClock rather than a right-clock method; what the true
		// argument means is decided inside the activity.
		activity.pressLeftClock(true);
	}
}
