/*
 * Shows an end-of-game summary for two players, copying names and per-player statistics from the
 * launching Intent's extras into labels. The statistics arrive as ready-made strings, so nothing
 * is computed here. When isLicensed is false it also starts a SummaryDelayThread. onCreateDialog
 * supplies a purchase prompt whose buttons go to SummaryConfirmListener and SummaryCancelListener.
 */
package com.Quatero.ChessClock.Free;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

public class SummaryActivity extends BaseClass {

	// Activity events
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they would find no views
		// and the setText calls would fail.
		setContentView(R.layout.summary);
		// Get controls
		TextView txtPlayer1Name = (TextView)findViewById(R.id.txtPlayer1Name);
		TextView txtPlayer2Name = (TextView)findViewById(R.id.txtPlayer2Name);
		TextView txtPlayer1Moves = (TextView)findViewById(R.id.txtPlayer1Moves);
		TextView txtPlayer2Moves = (TextView)findViewById(R.id.txtPlayer2Moves);  
		TextView txtPlayer1Fastest = (TextView)findViewById(R.id.txtPlayer1Fastest);
		TextView txtPlayer2Fastest = (TextView)findViewById(R.id.txtPlayer2Fastest);
		TextView txtPlayer1Slowest = (TextView)findViewById(R.id.txtPlayer1Slowest);
		TextView txtPlayer2Slowest = (TextView)findViewById(R.id.txtPlayer2Slowest);    
		TextView txtPlayer1Average = (TextView)findViewById(R.id.txtPlayer1Average);
		TextView txtPlayer2Average = (TextView)findViewById(R.id.txtPlayer2Average);
		TextView txtBetterPercentage = (TextView)findViewById(R.id.txtBetterPercentage);
		TextView txtTimeInfo = (TextView)findViewById(R.id.txtTimeInfo);    

		// Populate information
		txtPlayer1Name.setText(getIntent().getStringArrayExtra("names")[0]);
		// The "names" extra must be a String array with at least two entries, player one at index
		// 0 and player two at index 1; a missing or shorter array makes these lines throw.
		txtPlayer2Name.setText(getIntent().getStringArrayExtra("names")[1]);
		txtPlayer1Moves.setText(getIntent().getStringExtra("player1Moves"));
		txtPlayer2Moves.setText(getIntent().getStringExtra("player2Moves"));
		txtPlayer1Fastest.setText(getIntent().getStringExtra("player1Fastest"));
		txtPlayer2Fastest.setText(getIntent().getStringExtra("player2Fastest"));
		txtPlayer1Slowest.setText(getIntent().getStringExtra("player1Slowest"));
		txtPlayer2Slowest.setText(getIntent().getStringExtra("player2Slowest"));
		txtPlayer1Average.setText(getIntent().getStringExtra("player1Average"));
		txtPlayer2Average.setText(getIntent().getStringExtra("player2Average"));
		txtBetterPercentage.setText(getIntent().getStringExtra("percentage"));
		txtTimeInfo.setText(getIntent().getStringExtra("timeIn"));    

		// Only when not licensed
		if (!isLicensed) {
			// Launch a background thread
			new SummaryDelayThread(this).start();
		}
	}

	// Dialog events
	@Override
	protected Dialog onCreateDialog(int id) {
		// The id argument is ignored, so every dialog id requested from this activity yields this
		// same purchase prompt.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.NEED_TO_BUY));
		// Not cancelable, so the back key cannot dismiss it and the user has to pick one of the
		// two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.BUY_YES), new SummaryConfirmListener(this));
		builder.setNegativeButton(getString(R.string.BUY_NO), new SummaryCancelListener(this));
		return builder.create();
	}
}
