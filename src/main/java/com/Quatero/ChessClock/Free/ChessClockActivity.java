/*
 * Runs the chess clock as digital text, one panel per side showing time, tenths, name, move count,
 * a penalty or period label, and a bonus label. The press methods count the move and pass it to
 * onMoveMade with that side's views and index. They then swap the panel backgrounds and replace
 * the running Timer with one for the other side that fires every 100 ms. Each tick method moves
 * one ClockTime by a tenth and redraws it through updateClockView. They differ only when the time
 * can go no further: counting on, scoring penalty points, spending a period, refilling a move
 * quota, or ending the game. Clock times and move counts survive activity recreation through the
 * instance-state bundle.
 */
package com.Quatero.ChessClock.Free;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;

public class ChessClockActivity extends ClocksTemplate {

	/**
	 * Label of the clock panels (left)
	 */
	protected TextView leftClockView;

	/**
	 * Label of the clock panels (right)
	 */
	protected TextView rightClockView;

	/**
	 * Text Views for 1/10ths of seconds
	 */
	protected TextView leftDsView;

	protected TextView rightDsView;

	protected TextView leftNameView;

	protected TextView rightNameView;

	protected TextView leftMovesView;

	protected TextView rightMovesView;

	protected TextView leftPenaltyView;

	protected TextView rightPenaltyView;

	protected TextView leftBonusView;

	protected TextView rightBonusView;

	/**
	 * Default text size for the clocks
	 */
	protected float clockTextSize = 45;

	/**
	 * Used by updateClockView for times with no hours and more than nine minutes; setupLayout sets
	 * it by screen density.
	 */
	protected float penaltyTextSize = 60;

	/**
	 * Used by updateClockView for times with no hours and nine minutes or less.
	 */
	protected float bonusTextSize = 75;

	/**
	 * Default text size for the 1/10ths labels
	 */
	protected float dsTextSize = 45;

	/**
	 * Font to use to display the clocks
	 */
	protected Typeface clockTypeface;

	protected String penaltyLabel;

	protected String periodsLabel;

	/**
	 * When true, onCreate skips setContentView and the label strings, and only looks the views up
	 * again.
	 */
	protected boolean isInitialized = false;

	private View.OnClickListener rightClickListener = new Player1ClickListener(this);
	private View.OnClickListener leftClickListener = new Player2ClickListener(this);

	/**
	 * Counts the clock down, and up again once its time has run out.
	 */
	void tickWithOvertime(TextView view, ClockTime time) {
		// stepTenth returns false once the time can go no lower. The clock then counts up instead.
		if (!time.stepTenth()) {
			time.stop();
		}
		updateClockView(view, time);
	}

	/**
	 * Like tickWithOvertime, and shows the penalty points for the time over.
	 */
	void tickWithPenalty(TextView view, ClockTime time, TextView penaltyView) {
		if (!time.stepTenth()) {
			time.stop();
			// The penalty label appears at the first tick that cannot go lower, and it stays
			// visible.
			penaltyView.setVisibility(View.VISIBLE);
		}
		updateClockView(view, time);
		// Points are charged per started minute past the first second: ceil((tenths - 10) / 600)
		// times delayBonus. So 1210 tenths gives 2 x delayBonus and 1211 gives 3 x delayBonus.
		// Once the clock has stopped, the label is refreshed on every tick.
		if (!time.isRunning()) {
			penaltyView.setText(penaltyLabel
					+ Integer.toString((int) (Math.ceil((time.getTotalTenths() - 10L) / 600.0) * delayBonus)) + " "
					+ this.getString(R.string.POINTS));
		}
	}

	/**
	 * Counts the clock down and ends the game when it runs out.
	 */
	void tickUntilTimeOut(TextView view, ClockTime time, Timer timer) {
		// When tickTenth fails, the timer is cancelled before onTimeOut. The view still shows the
		// final time.
		if (!time.tickTenth()) {
			try {timer.cancel();} catch (NullPointerException e) {}
			onTimeOut();
		}
		updateClockView(view, time);
	}

	/**
	 * Counts the clock down and uses up one of the player's periods each time it runs out.
	 */
	void tickWithPeriods(TextView view, ClockTime time, Timer timer, TextView periodsView, int side) {
		if (!time.stepTenth()) {
			// When the step fails but isExpired is false, the bonus is applied without spending a
			// period.
			if (time.isExpired()) {
				// side indexes periodsLeft, 0 for left and 1 for right, as in loadTimeSettings.
				// With 2 left an expiry leaves 1; with 0 left the timer is cancelled before
				// onTimeOut.
				if (periodsLeft[side] > 0) {
					periodsLeft[side]--;
					periodsView.setText(periodsLabel + " " + Integer.toString(periodsLeft[side]));
					// applyBonus gets true only when this view has leftClockView's id, and false
					// for any other view.
					applyBonus(view.getId() == leftClockView.getId());
					playSound(5);
				} else {
					try {timer.cancel();} catch (NullPointerException e) {}
					onTimeOut();
				}
			} else {
				applyBonus(view.getId() == leftClockView.getId());
				playSound(5);
			}
		}
		updateClockView(view, time);
	}

	/**
	 * Counts the clock down; a new period starts only if all of its moves were made.
	 */
	void tickWithMovesPerPeriod(TextView view, ClockTime time, Timer timer, TextView movesView, int side) {
		if (!time.stepTenth()) {
			// The game ends if moves remain when the period runs out in overtime. Otherwise the
			// count refills to byoyomiPeriods.
			if (periodsLeft[side] > 0 && time.isExpired()) {
				try {timer.cancel();} catch (NullPointerException e) {}
				onTimeOut();
			} else {
				applyBonus(view.getId() == leftClockView.getId());
				periodsLeft[side] = byoyomiPeriods;
				// In this mode periodsLeft holds the moves still owed, so the label uses
				// movesLeftLabel, not periodsLabel.
				movesView.setText(movesLeftLabel + " " + Integer.toString(periodsLeft[side]));
				playSound(5);
			}
		}
		updateClockView(view, time);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!isInitialized) {
			setContentView(R.layout.clocks);
			penaltyLabel = this.getString(R.string.PENALTY);
			movesLeftLabel = this.getString(R.string.MOVES_LEFT);
			periodsLabel = this.getString(R.string.PERIODS);
		}
		// Views are looked up on every call, so the fields match the current layout even when
		// isInitialized skips setContentView.
		leftPanel = (RelativeLayout) findViewById(R.id.rlLeft);
		rightPanel = (RelativeLayout) findViewById(R.id.rlRight);
		leftPanel.setOnClickListener(leftClickListener);
		rightPanel.setOnClickListener(rightClickListener);
		leftClockView = (TextView) findViewById(R.id.lblLeftClock);
		leftDsView = (TextView) findViewById(R.id.lblLeftDS);
		leftNameView = (TextView) findViewById(R.id.lblLeftName);
		leftMovesView = (TextView) findViewById(R.id.lblLeftMoves);
		leftPenaltyView = (TextView) findViewById(R.id.lblLeftPenalty);
		rightClockView = (TextView) findViewById(R.id.lblRightClock);
		rightDsView = (TextView) findViewById(R.id.lblRightDS);
		rightNameView = (TextView) findViewById(R.id.lblRightName);
		rightMovesView = (TextView) findViewById(R.id.lblRightMoves);
		rightPenaltyView = (TextView) findViewById(R.id.lblRightPenalty);
		leftBonusView = (TextView) findViewById(R.id.lblLeftBonus);
		rightBonusView = (TextView) findViewById(R.id.lblRightBonus);

		// The font is loaded from the app's assets on each create and applied to the clock, tenths
		// and bonus labels.
		clockTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/LiquidCrystal-Normal.otf");
		leftClockView.setTypeface(clockTypeface);
		rightClockView.setTypeface(clockTypeface);
		rightDsView.setTypeface(clockTypeface);
		leftDsView.setTypeface(clockTypeface);
		leftBonusView.setTypeface(clockTypeface);
		rightBonusView.setTypeface(clockTypeface);
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate and fills the move and penalty labels for the current
		// timeMode.
		loadTimeSettings();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Nothing is saved before the first press, so onRestoreInstanceState then finds no tmLeft
		// and keeps the clocks from setup.
		if (gameStarted) {
			outState.putString("tmLeft", leftClock.toStorageString());
			outState.putString("tmRight", rightClock.toStorageString());
			outState.putInt("movesLeft", leftMoves);
			outState.putInt("movesRight", rightMoves);
			outState.putBoolean("wasLeftTimerRunning", leftWasLast);
			outState.putBoolean("isAlreadyStopped", manuallyPaused);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		String leftString = savedInstanceState.getString("tmLeft");
		String rightString = savedInstanceState.getString("tmRight");
		// Both stored strings must be present and non-empty; otherwise none of the saved state is
		// restored.
		if (leftString != null && !leftString.isEmpty() && rightString != null && !rightString.isEmpty()) {
			leftClock = null;
			rightClock = null;

			// Each clock is rebuilt from the string that onSaveInstanceState stored with
			// toStorageString.
			leftClock = new ClockTime(leftString);
			rightClock = new ClockTime(rightString);
			// Type 2 keeps the restored clocks; setupClocks shows them and starts fresh statistics.
			setupClocks(2);
			leftMoves = savedInstanceState.getInt("movesLeft");
			rightMoves = savedInstanceState.getInt("movesRight");
			leftWasLast = savedInstanceState.getBoolean("wasLeftTimerRunning");
			manuallyPaused = savedInstanceState.getBoolean("isAlreadyStopped");
			orientationChanged = true;
			// Android calls this after onCreate, so the move labels that loadTimeSettings wrote
			// before the counts were restored are rewritten here.
			String moveText = this.getString(R.string.MOVE) + " ";
			leftMovesView.setText(moveText + Integer.toString(leftMoves));
			rightMovesView.setText(moveText + Integer.toString(rightMoves));
		}
	}

	@Override
	protected final void pressRightClock(boolean playSound){
		// A press while the clocks are stopped skips the move and panel updates but still swaps
		// timers, so it resumes the other side.
		if(!clocksStopped){
			trackHistory = false;
			gameReady = false;
			gameStarted = true;
			if(playSound){
				rightMoves++;
			}
			// A right press passes side 1 and the right side's moves and penalty views;
			// pressLeftClock passes side 0. In both, the tenths view passed belongs to the other
			// side.
			onMoveMade(rightClock, leftClock, rightMoves, rightPanel, leftPanel,
					rightMovesView, leftDsView, rightPenaltyView, 1, playSound);
			this.setPanelBackground(rightPanel, leftPanel, 0);
		}
		if (rightTimer != null) {
			try {rightTimer.cancel();} catch (NullPointerException e) {}
			;
			rightTimer = null;
		}
		// The right press starts the left timer, first with no delay and then every 100 ms, after
		// cancelling the right timer.
		leftTimer = new Timer();
		Player1TickTask tTask = new Player1TickTask(this);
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
			onMoveMade(leftClock, rightClock, leftMoves, leftPanel, rightPanel,
					leftMovesView, rightDsView, leftPenaltyView, 0, playSound);
			this.setPanelBackground(leftPanel, rightPanel, 0);
		}
		if (leftTimer != null) {
			try {leftTimer.cancel();} catch (NullPointerException e) {};

			leftTimer = null;
		}
		rightTimer = new Timer();
		Player2TickTask tTask = new Player2TickTask(this);
		rightTimer.schedule(tTask, 0, 100);
	}

	@Override
	protected final void resetPanel(RelativeLayout resetMe) {
		// Resetting one panel hides its bonus label and shows the other side's; any panel other
		// than leftPanel is treated as the right one.
		if (resetMe.equals(leftPanel)) {
			leftBonusView.setVisibility(View.INVISIBLE);
			rightBonusView.setVisibility(View.VISIBLE);
		} else {
			leftBonusView.setVisibility(View.VISIBLE);
			rightBonusView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected final void setupClocks(int type){
		// super.setupClocks runs first, so the redraw below shows the clocks it leaves, with
		// matching text sizes.
		super.setupClocks(type);
		updateClockView(leftClockView, leftClock);
		updateClockView(rightClockView, rightClock);
	}

	@Override
	protected final void resetGame(){
		super.resetGame();
		// The labels are rebuilt after the base reset so they show the reset move counts and
		// periods.
		loadTimeSettings();
	}

	private void loadTimeSettings() {
		// The tenths and bonus labels start hidden in every mode.
		rightDsView.setVisibility(View.INVISIBLE);
		leftDsView.setVisibility(View.INVISIBLE);
		leftBonusView.setVisibility(View.INVISIBLE);
		rightBonusView.setVisibility(View.INVISIBLE);
		String moveText = this.getString(R.string.MOVE) + " ";
		leftMovesView.setText(moveText + Integer.toString(leftMoves));
		rightMovesView.setText(moveText + Integer.toString(rightMoves));

		switch (timeMode) {
		case 4: // Penalty time mode
			leftPenaltyView.setText(penaltyLabel + "0 "
					+ this.getString(R.string.POINTS));
			rightPenaltyView.setText(penaltyLabel + "0 "
					+ this.getString(R.string.POINTS));
			leftPenaltyView.setVisibility(View.VISIBLE);
			rightPenaltyView.setVisibility(View.VISIBLE);
			break;
		// Mode 6 shows each side's periods left, with index 0 on the left panel and 1 on the
		// right.
		case 6:
			leftPenaltyView.setText(periodsLabel + " "
					+ Integer.toString(periodsLeft[0]));
			rightPenaltyView.setText(periodsLabel + " "
					+ Integer.toString(periodsLeft[1]));
			leftPenaltyView.setVisibility(View.VISIBLE);
			rightPenaltyView.setVisibility(View.VISIBLE);
			break;
		// Mode 7 reuses periodsLeft and the penalty views, labelled as moves left.
		case 7:
			leftPenaltyView.setText(movesLeftLabel + " "
					+ Integer.toString(periodsLeft[0]));
			rightPenaltyView.setText(movesLeftLabel + " "
					+ Integer.toString(periodsLeft[1]));
			leftPenaltyView.setVisibility(View.VISIBLE);
			rightPenaltyView.setVisibility(View.VISIBLE);
			break;
		// Any other mode hides both penalty views.
		default:
			leftPenaltyView.setVisibility(View.INVISIBLE);
			rightPenaltyView.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	protected final void loadSettings() {
		this.setOrientation(orientationSetting);

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Both settings default to shown when absent.
		int showProp = (settings.getBoolean("countMoves", true) ? View.VISIBLE : View.INVISIBLE);
		leftMovesView.setVisibility(showProp);
		rightMovesView.setVisibility(showProp);

		showProp = (settings.getBoolean("showNames", true) ? View.VISIBLE : View.INVISIBLE);
		leftNameView.setVisibility(showProp);
		rightNameView.setVisibility(showProp);

		// Names fall back to the default string resources when not set.
		playerNames[0] = settings.getString("player1", this.getString(R.string.PLAYER1));
		playerNames[1] = settings.getString("player2", this.getString(R.string.PLAYER2));

		leftNameView.setText(playerNames[0]);
		rightNameView.setText(playerNames[1]);
	}

	@Override
	protected void loadImageIds(){
		enabledBg = R.drawable.btn_enabled;
		disabledBg = R.drawable.btn_disabled;
	}


	@Override
	protected void setupLayout() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only the tenths views are sized here; the clock sizes are kept for updateClockView to
		// apply on each tick. A density outside the three buckets keeps the field defaults 45, 60,
		// 75 and 45.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_HIGH: // 240
			clockTextSize = 60;
			penaltyTextSize = 75;
			bonusTextSize = 90;
			dsTextSize = 45;
			break;
		case DisplayMetrics.DENSITY_MEDIUM: // 160
			clockTextSize = 45;
			penaltyTextSize = 60;
			bonusTextSize = 75;
			dsTextSize = 40;
			break;
		case DisplayMetrics.DENSITY_LOW: // 120
			clockTextSize = 40;
			penaltyTextSize = 60;
			bonusTextSize = 70;
			dsTextSize = 35;
			break;
		}
		leftDsView.setTextSize(dsTextSize);
		rightDsView.setTextSize(dsTextSize);
		this.tracker.trackEvent("Screen Density", Integer.toString(metrics.densityDpi), 3);
	}

	@Override
	protected void setPanelBackground(RelativeLayout toDisable, RelativeLayout toEnable, int flags) {
		// Flag 0 gives toEnable enabledBg and toDisable disabledBg. Flag 1 enables both panels and
		// flag 2 disables both. Other values change nothing.
		switch (flags) {
		case 0:
			toEnable.setBackgroundResource(enabledBg);
			toDisable.setBackgroundResource(disabledBg);
			break;
		case 1:
			leftPanel.setBackgroundResource(enabledBg);
			rightPanel.setBackgroundResource(enabledBg);
			break;
		case 2:
			leftPanel.setBackgroundResource(disabledBg);
			rightPanel.setBackgroundResource(disabledBg);
			break;
		}
	}

	/**
	 * Picks a text size from the time: 1:05:00 uses clockTextSize, 0:12:30 uses penaltyTextSize,
	 * and 0:09:59 uses bonusTextSize. With the defaults this takes the text from 45 to 60 to 75
	 * scaled pixels as the time falls.
	 */
	final void updateClockView(TextView view, ClockTime time) {
		if (time.getHours() > 0) {
			view.setTextSize(clockTextSize);
		} else if (time.getMinutes() > 9) {
			view.setTextSize(penaltyTextSize);
		} else {
			view.setTextSize(bonusTextSize);
		}
		view.setText(time.toString());
	}
}
