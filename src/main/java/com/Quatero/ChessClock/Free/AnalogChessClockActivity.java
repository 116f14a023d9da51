/*
 * Drives a two-player chess clock drawn as a pair of analog dials. pressRightClock and
 * pressLeftClock record a move through onMoveMade and swap which panel is enabled. They then
 * cancel the pressed side's Timer and start the other side's Timer with a tick task on a 100 ms
 * period. tickClock adds a tenth of a second to a side's ClockTime and redraws its dial, so time
 * runs forward, and the game ends when a dial reaches 12:00:00. Clock times, timers, move counters
 * and panel state are fields shared with the base ClocksTemplate.
 */
package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public class AnalogChessClockActivity extends ClocksTemplate {

	/**
	 * The dial views for both sides; onCreate finds them, and setupClocks and setupLayout then
	 * write to them.
	 */
	AnalogChessClock leftAnalogClock;
	AnalogChessClock rightAnalogClock;

	private View.OnClickListener rightClickListener = new AnalogPlayer1ClickListener(this);
	private View.OnClickListener leftClickListener = new AnalogPlayer2ClickListener(this);

	/**
	 * Advances the running clock and ends the game once it reaches 12:00:00.
	 */
	void tickClock(Timer timer, ClockTime time, AnalogChessClock clock) {
		// One tick is a tenth of a second, which matches the 100 ms period the press methods
		// schedule; the time goes up, not down.
		time.addTenths(1);
		clock.setTime(time);
		if (time.getHours() == 12 && time.getMinutes() == 0 && time.getSeconds() == 0) {
			// Cancelling first stops further ticks before onTimeOut runs; the catch lets a null
			// timer through to onTimeOut.
			try {timer.cancel();} catch (NullPointerException e) {}
			onTimeOut();
		}
	}

	/**
	 * The same step as tickClock, without the 12:00:00 check, so it never ends the game.
	 */
	static void advanceClock(ClockTime time, AnalogChessClock clock) {
		time.addTenths(1);
		clock.setTime(time);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.analog_clocks);
		leftAnalogClock = (AnalogChessClock) findViewById(R.id.algleftClock);
		rightAnalogClock = (AnalogChessClock) findViewById(R.id.algRightClock);
		leftPanel = (RelativeLayout) findViewById(R.id.rlLeft);
		rightPanel = (RelativeLayout) findViewById(R.id.rlRight);

		leftPanel.setOnClickListener(leftClickListener);
		rightPanel.setOnClickListener(rightClickListener);
		super.onCreate(savedInstanceState);

		// Orientation is set only after super.onCreate has run.
		this.setOrientation(Configuration.ORIENTATION_PORTRAIT);
	}

	
	@Override
	protected final void pressRightClock(boolean playSound){
		// While the clocks are stopped, no move is recorded and the panels stay as they are, but
		// the lines below still switch timers, so the press resumes the other side.
		if(!clocksStopped){
			gameReady = false;
			gameStarted = true;
			// trackHistory is false for a right press and true for a left press; onMoveMade hands
			// it to gameStats.recordMove.
			trackHistory = false;
			// Only a press that plays a sound raises rightMoves; a silent press still goes through
			// onMoveMade and the timer swap.
			if(playSound){
				rightMoves++;
			}
			onMoveMade(rightClock, leftClock, rightMoves, rightPanel, leftPanel, null, null, null, -1, playSound);
			this.setPanelBackground(rightPanel, leftPanel, 0);
		}
		if (rightTimer != null) {
			try {rightTimer.cancel();} catch (NullPointerException e) {}
			;
			rightTimer = null;
		}
		// Pressing the right clock starts the left side's timer: the first run comes with no
		// delay, then one every 100 ms.
		leftTimer = new Timer();
		AnalogPlayer1TickTask tTask = new AnalogPlayer1TickTask(this);
		leftTimer.schedule(tTask, 0, 100);
	}

	@Override
	protected final void pressLeftClock(boolean playSound){
		if(!clocksStopped){
			trackHistory = true;
			gameReady = false;
			gameStarted = true;
			if(playSound){
				leftMoves++;
			}
			onMoveMade(leftClock, rightClock, leftMoves, leftPanel, rightPanel, null, null, null, -1, playSound);
			this.setPanelBackground(leftPanel, rightPanel, 0);
		}
		if (leftTimer != null) {
			try {leftTimer.cancel();} catch (NullPointerException e) {};

			leftTimer = null;
		}
		rightTimer = new Timer();
		AnalogPlayer2TickTask tTask = new AnalogPlayer2TickTask(this);
		rightTimer.schedule(tTask, 0, 100);
	}

	@Override
	protected final void loadSettings() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		playerNames[0] = settings.getString("player1", this.getString(R.string.PLAYER1));
		playerNames[1] = settings.getString("player2", this.getString(R.string.PLAYER2));
	}

	@Override
	protected final void setupClocks(int type){
		// Type 1 restarts from the saved start times; the clones keep ticking from changing
		// rightStart and leftStart. If cloning throws, the clocks keep their previous values.
		if(type == 1){
			try{
				rightClock = (ClockTime) rightStart.clone();
				leftClock = (ClockTime) leftStart.clone();
			}catch(Exception e){}
		}else{
			// Any other type builds both clocks, and a separate pair of start times, from the
			// configured hours, minutes and seconds with tenths at zero; type 1 later clones those
			// start times.
			rightClock = new ClockTime(rightHours, rightMinutes, rightSeconds, (byte) 0);
			leftClock = new ClockTime(leftHours, leftMinutes, leftSeconds, (byte) 0);

			rightStart = new ClockTime(rightHours, rightMinutes, rightSeconds, (byte) 0);
			leftStart = new ClockTime(leftHours, leftMinutes, leftSeconds, (byte) 0);
		}
		leftAnalogClock.setTime(leftClock);
		rightAnalogClock.setTime(rightClock);
		// A new GameStatistics is made on every setup, so the moves that onMoveMade records start
		// over.
		gameStats = new GameStatistics(this, isLicensed);
	}	

	@Override
	protected final void loadImageIds(){
		enabledRightBg = R.drawable.img_wooden_case_enabled_right;
		enabledLeftBg = R.drawable.img_wooden_case_enabled_left;
		enabledBg = R.drawable.img_wooden_case_enabled;
		disabledBg = R.drawable.img_wooden_case_disabled;
	}

	@Override
	protected final void onMoveMade(ClockTime currentClock, ClockTime otherClock, int moves, RelativeLayout currentPanel, RelativeLayout alternatePanel, TextView movesText, TextView otherDsText, TextView periodsText, int side, boolean playSound){
		// The other side's panel and its children take taps again, and the pressed side's panel
		// stops taking them.
		setEnabledRecursive(true, alternatePanel);
		setEnabledRecursive(false, currentPanel);
		// pendingMoveTime is handed to the statistics and then cleared, so each move's time is
		// recorded once.
		gameStats.recordMove(pendingMoveTime, trackHistory);
		pendingMoveTime = 0;

		if(clickSoundOn && playSound){
			this.playSound(1);
		}if(vibrateClickOn && playSound){
			vibrator.vibrate(50);
		}if(moves > 10) {
			adView.setVisibility(View.INVISIBLE);
		}

		// timeMode 1 refills delayClock to delayBonus. Mode 2 takes delayBonus seconds off the
		// pressed clock once both sides have moved. Mode 3 takes off only the part of the delay
		// already used, then refills delayClock. Other modes change neither clock.
		switch(timeMode){
		case 1:
			delayClock = new ClockTime(0, delayBonus);
			break;
		case 2:
			if (leftMoves > 0 && rightMoves > 0) {
				currentClock.subtractSeconds(delayBonus);
			}
			break;
		case 3:
			// Example: delayBonus 5 with delayClock at 32 tenths takes 50 - 32 = 18 tenths from
			// currentClock.
			currentClock.subtractTenths((int) (delayBonus*10 - delayClock.getTotalTenths()));
			delayClock = new ClockTime(0, delayBonus);
			break;
		}

	}

	@Override
	protected final void setupLayout(){
		// One LayoutParams object is sized and then given to both dials, so they stay the same
		// square size.
		ViewGroup.LayoutParams vg = leftAnalogClock.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );
		// Each density bucket gives a square side of ydpi plus an offset; for example, ydpi 240 on
		// a high-density screen gives 310 px. Other densities keep the params' current size.
		switch (metrics.densityDpi){
		case DisplayMetrics.DENSITY_HIGH: //240
			vg.height = (int) (metrics.ydpi + 70);
			vg.width = vg.height;
			break;
		case DisplayMetrics.DENSITY_MEDIUM: //160
			vg.height = (int) (metrics.ydpi + 40);
			vg.width = vg.height;
			break;
		case DisplayMetrics.DENSITY_LOW: //120
			vg.height = ((int) (metrics.ydpi + 20));
			vg.width = vg.height;
			break;
		}
		leftAnalogClock.setLayoutParams(vg);
		rightAnalogClock.setLayoutParams(vg);
		this.tracker.trackEvent("Screen Density", Integer.toString(metrics.densityDpi), 3);
	}

}
