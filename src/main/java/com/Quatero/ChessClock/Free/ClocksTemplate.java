package com.Quatero.ChessClock.Free;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Timer;

/**
 * Base activity for the clock layouts. Subclasses supply the images, the layout, the interstitial
 * and what pressing each clock does. The pause state is carried by pausedByLifecycle,
 * manuallyPaused and clocksStopped together.
 */
public abstract class ClocksTemplate extends BaseClass{

	
	protected abstract void loadSettings();
	protected abstract void loadImageIds();
	protected abstract void pressLeftClock(boolean showFeedback);
	protected abstract void pressRightClock(boolean showFeedback);
	protected abstract void setupLayout();

	protected ClockTime leftClock;		
	protected ClockTime rightClock;
	protected ClockTime leftStart;		
	protected ClockTime rightStart;
	protected ClockTime delayClock;
	protected Timer leftTimer;
	protected Timer rightTimer;
	protected GameStatistics gameStats;

	protected int leftHours = 0;
	protected int leftMinutes = 0;
	protected int leftSeconds = 0;

	protected int rightHours = 0;
	protected int rightMinutes = 0;
	protected int rightSeconds = 0;

	protected int bonusMinutes = 0;
	protected int bonusSeconds = 0;
	protected int leftMoves = 0;
	protected int rightMoves = 0;
	protected int[] periodsLeft = new int[2];
	protected int byoyomiPeriods = 0;
	protected int timeMode = 0;
	protected int delayBonus = 0;
	protected int enabledLeftBg = 0;
	protected int disabledBg = 0;
	protected int enabledRightBg = 0;
	protected int enabledBg = 0;

	protected boolean pausedByLifecycle = false; //if we are paused by a lifecycle method
	protected boolean leftWasLast = false; //if the left clock was the last clock used before the pause
	protected boolean clocksStopped = false; //if the clocks are stopped by a pause
	protected boolean clickSoundOn = true;
	protected boolean endSoundOn = true;
	protected boolean tickingOn = false;
	protected boolean countdownOn = true;
	protected boolean bonusSoundOn = true;
	protected boolean vibrateClickOn = true;
	protected boolean vibrateEndOn = true;
	protected boolean orientationChanged = false;

	protected int initialOrientation, orientationSetting; //hold the initial and user choosed orientation
	protected boolean manuallyPaused =false; //if the game has been paused by user
	protected boolean gameStarted = false; //if the game has started or not
	protected boolean gameReady = true; //if the game is ready to start
	protected boolean trackHistory = true; //if the game will keep history stats

	protected boolean isReminding = true; //if it's time to remind user to buy this app
	protected boolean billingOneTime = true; //if it's the first purchase request ever that the user makes

	protected String movesLeftLabel = "";

	/**
	 * -1 means no move has been recorded since the last reset; onMoveMade records it and sets it
	 * to 0.
	 */
	protected double pendingMoveTime = -1;

	protected String[] playerNames = new String[2];


	protected RelativeLayout leftPanel;
	protected RelativeLayout rightPanel;

	protected TableRow clockRow;
	protected MenuItem pauseMenuItem;
	/**
	 * With the pause item in the menu this index is 5; removing that item shifts later items down,
	 * giving 4.
	 */
	int menuOffset = 5;//index of the about/remove ads menu item

	protected SoundPool soundPool;
	protected HashMap soundIds;

	protected Vibrator vibrator;

	protected Toast pausedToast;
	protected Toast resumedToast;

	protected boolean honeycombPlus; //if we are running on Android 3+

	/* when this activity is created */
	@SuppressLint({ "ShowToast", "ShowToast", "UseSparseArrays", "NewApi" })
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// True from API level 11 upward. It selects the settings format, the menu items and
		// whether the first-run dialog is shown.
		honeycombPlus = Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); 

		clockRow = (TableRow) findViewById(R.id.trClocks);

		/*make toasts for paused and resumed events*/
		pausedToast = Toast.makeText(getApplicationContext(), R.string.PAUSED, Toast.LENGTH_SHORT);
		resumedToast = Toast.makeText(getApplicationContext(), R.string.RESUMED, Toast.LENGTH_SHORT);

		/*keep screen on while this activity is running*/
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		/*load activity specific images*/
		loadImageIds();

		/*load and setup the time settings*/
		loadTimeSettings();
		// This must run after honeycombPlus is set, because the orientation setting depends on it.
		loadSoundSettings();

		/*load layout options such as fonts and positions*/
		setupLayout();

		/*create the clocks*/
		setupClocks(0);

		//SOUND
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// At most two sounds play at once; a third request stops one of them.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		// Keys 1 to 5 are click, countdown, end, ticking and bonus end.
		soundIds = new HashMap();
		soundIds.put(1, soundPool.load(this, R.raw.click,1));
		soundIds.put(2, soundPool.load(this, R.raw.countdown,1));
		soundIds.put(3, soundPool.load(this, R.raw.end,1));
		soundIds.put(4, soundPool.load(this, R.raw.ticking,1));
		soundIds.put(5, soundPool.load(this, R.raw.bonus_end,1));

		/*set up the ad banner*/
		adView = (AdView)this.findViewById(R.id.adView);
		adView.setAdListener(adListener);

		// Kept so that onPause can tell whether the screen was rotated since creation.
		initialOrientation = getResources().getConfiguration().orientation;//initial orientation
		if(checkFirstRun() == 1){
			if(honeycombPlus)
				this.showDialog(4); //its first run, show whats new splash screen
		}

		if(honeycombPlus && this.getActionBar()!=null)
			this.getActionBar().addOnMenuVisibilityListener(new MenuVisibilityHandler(this));


	}    

	/**
	 * Pauses only if nothing has paused the game yet. No toast is shown when the pause comes from
	 * a rotation.
	 */
	protected void onPause() {
		super.onPause();
		orientationChanged = initialOrientation != getResources().getConfiguration().orientation; //did the orientation change?
		if(!pausedByLifecycle && !manuallyPaused){ //if we didnt pause yet due to lifecycle events or manually
			setPaused(true, !orientationChanged); //pause the game. is needed only if the options menu wasn't selected by the user
			pausedByLifecycle = true; 
		}
	}
	/**
	 * Undoes only a lifecycle pause; a manual pause survives leaving and returning.
	 */
	protected void onResume (){
		super.onResume();
		if(pausedByLifecycle){ //if we paused due to lifecycle events
			if(!manuallyPaused) //but weren't paused manually
				setPaused(false, true); //resume the game
			pausedByLifecycle = false; //we are on a fresh state
		}
		// After a rotation the state is forced to "started and stopped". setPaused(false, ...)
		// acts only in that state, so it can hand the turn back.
		if(orientationChanged){ //if the orientation changed
			clocksStopped = true;
			gameStarted = true;
			gameReady = false;
			if(!manuallyPaused){//if we were in the middle of a game and the orientation chaged
				setPaused(false, false); //resume the game
			}
			else{ //orientation changed but we're paused
				setEnabledRecursive(false, leftPanel);
				setEnabledRecursive(false, rightPanel);
				setPanelBackground(leftPanel, rightPanel, 2);
				if(honeycombPlus && pauseMenuItem!=null)
					pauseMenuItem.setIcon(R.drawable.ic_menu_resume);
			}
			orientationChanged = false; //we handled the orientation change, is back to base state
		}
	}
	public boolean onCreateOptionsMenu(Menu menu) { 
		getMenuInflater().inflate(R.menu.main_menu, menu); 
		if(honeycombPlus){
			pauseMenuItem = menu.getItem(0);
			menuOffset = 5;
		}
		else{
			// Indices 1 and 4 are counted while the pause item is still present.
			menu.getItem(1).setIcon(R.drawable.ic_menu_time_dark);
			menu.getItem(4).setIcon(R.drawable.ic_menu_restart_dark);


			menu.removeItem(R.id.pause);
			menuOffset = 4;
		}

		if (isLicensed){//if the ads are removed
			menu.getItem(menuOffset).setTitle(getString(R.string.ABOUT)); //remove the Buy Ads options
		}
		else{
			menu.getItem(menuOffset).setTitle(getString(R.string.REMOVE_ADS)); //set the buy ads options

		}
		return true;
	}

	/**
	 * Runs every time the menu opens, so opening the menu always pauses the clocks.
	 */
	public boolean onPrepareOptionsMenu(Menu menu){ 
		setPaused(true, true); //pause the application and show the toast
		return super.onPrepareOptionsMenu(menu); 
	}
	public void onOptionsMenuClosed(Menu menu){
		if(!pausedByLifecycle && !manuallyPaused){
			setPaused(false, true); 
		}
		super.onOptionsMenuClosed(menu); 
	}


	public boolean onOptionsItemSelected(MenuItem item) { 
		boolean handled = true; 
		// Set so that onOptionsMenuClosed does not resume while the chosen item is handled. Only
		// pause and restart clear it here.
		pausedByLifecycle = true;
		switch (item.getItemId()) { 
		case R.id.pause:
			if(gameStarted){
				// This toggles the pause. If no timer is running, setPaused changes nothing and
				// clocksStopped keeps its old value.
				setPaused(!clocksStopped, false);
				manuallyPaused = clocksStopped;
				if(clocksStopped){
					item.setIcon(R.drawable.ic_menu_resume);
					setPanelBackground(leftPanel, rightPanel, 2);
				}
				else{
					item.setIcon(R.drawable.ic_menu_pause);
					if(leftWasLast)
						setPanelBackground(rightPanel, leftPanel, 0); 
					else
						setPanelBackground(leftPanel, rightPanel, 0);
				}
			}

			pausedByLifecycle = false;	
			break; 

		case R.id.exit: finish();break;
		// Restart copies the saved start times instead of rereading the settings.
		case R.id.restart: pausedByLifecycle = false; resetGame();setupClocks(1);break; 
		case R.id.time:  
			if(honeycombPlus)
				startActivityForResult(new Intent(this, TimeSettingsNewActivity.class), 0); //get a result
			else
				startActivityForResult(new Intent(this, TimeSettingsActivity.class), 0); //get a result

			break;
		case R.id.stats: this.showDialog(1); break;
		case R.id.userPref: startActivityForResult(new Intent(this, PreferencesActivity.class), 1); break; //get a result
		case R.id.about: startActivityForResult(new Intent(this, AboutActivity.class), 2 ); break; 
		default: handled = super.onOptionsItemSelected(item); 
		} 

		return handled; 
	}  
	/**
	 * Request codes: 0 is time settings, 1 is preferences, 2 is about, and 3 opens the license.
	 * Results other than RESULT_OK are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		Intent in;
		if(resultCode == Activity.RESULT_OK) {   
			switch(requestCode){
			case 0: //if we changed the time settings
				loadTimeSettings();
				resetGame();
				setupClocks(0);
				pausedByLifecycle = false;
				break;
			case 1: //if we are coming back from selecting a layout
				if(data!=null){
					// Values 0 to 2 pick a layout activity; any other value relaunches the
					// returned intent itself.
					switch(Integer.parseInt(data.getExtras().getString("layout"))){  
					case 0: in = new Intent(this, ChessClockActivity.class); break;
					case 1: in = new Intent(this, AnalogChessClockActivity.class); break;
					case 2: in = new Intent(this, DigitalChessClockActivity.class); break;
					default: in = data;
					}//end case
					// The sound settings below are still reloaded, even though this activity is
					// finishing.
					finish(); //kill this activity
					startActivity(in); //start an activity of the selected layout
				}//end if
				loadSoundSettings(); //update sound settings
				break;
			case 2: 
				finish(); 
				startActivity(new Intent(this, this.getClass())); //restart the activity
				break;
			case 3: this.openLicense(); //user wants to open the license

			}
		}	
	}
	/**
	 * Back pauses the clocks and asks for confirmation instead of leaving at once.
	 */
	public void onBackPressed(){
		setPaused(true, true);
		this.showDialog(0); 
	}



	/**
	 * An id outside 0 to 4 yields an empty dialog.
	 */
	protected Dialog onCreateDialog (int dialogId){
		AlertDialog.Builder adb = new AlertDialog.Builder(this);

		switch(dialogId){ 
		case 0: //exit confirmation
			adb.setMessage(R.string.EXIT_CONFIRM);
			adb.setCancelable(false);
			adb.setPositiveButton(R.string.YES, new FinishClickListener(this));
			adb.setNegativeButton(R.string.NO, new CancelClickListener(this)); 
			break;
		case 1: //stats export options
			adb.setTitle(getString(R.string.STATS)); 
			adb.setOnCancelListener(new DialogCancelListener(this));
			adb.setItems(R.array.CHART_ARRAY, new ExportOptionClickListener(this)); 
			break;
		case 2: //inapp
			adb.setMessage(getString(R.string.BUY_THIS));
			adb.setPositiveButton(getString(R.string.BUY_YES), new OpenLicenseClickListener(this)); //buy
			adb.setNeutralButton(getString(R.string.REMINDME_LATER), new DismissDialogClickListener(this)); //remind me later
			adb.setNegativeButton(getString(R.string.REMINDME_DONT), new ReminderOffClickListener(this)); //dont ask me
			break;
		case 3: //in-app billing
			adb.setTitle(getString(R.string.INAPPBILLING_TITLE));
			adb.setMessage(getString(R.string.INAPPBILLING_MSG));
			adb.setPositiveButton(getString(R.string.BUY_YES), new DismissAndOpenLicenseClickListener(this));
			adb.setNegativeButton(getString(R.string.BUY_NO), new BillingResetClickListener(this));
			break;
		case 4: //whats new
			adb.setTitle(getString(R.string.WHATSNEW_TITLE));
			adb.setMessage(getString(R.string.WHATSNEW_MESSAGE));
			adb.setNeutralButton(getString(R.string.WHATSNEW_BUTTON), new DismissClickListener(this));
			break;
		}
		
		return adb.create();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
		boolean isHandled = true;
		// These two key codes press the left and right clocks. They act only while a game is
		// started and that side's timer is running, or the game is ready; every other key goes to
		// the default handling.
		if(keyCode == 102  && ((gameStarted && leftTimer!=null) || gameReady)) {
			pressLeftClock(true);
		}
		else if(keyCode == 103  && ((gameStarted && rightTimer!=null) || gameReady)) {
			pressRightClock(true);
		}
		else{
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}




	/**
	 * Type 1 restores clones of the start times. Type 0 rebuilds both clocks and their start
	 * copies from the loaded settings. If cloning fails, the previous clocks stay. Statistics
	 * always start fresh.
	 */
	protected void setupClocks(int type){
		if(type == 1){
			try {
				rightClock = (ClockTime) rightStart.clone();
				leftClock = (ClockTime) leftStart.clone();
			} 
			catch (Exception e) {

			}
		}
		else if (type ==0){
			rightClock = new ClockTime(rightHours,rightMinutes, rightSeconds);
			leftClock = new ClockTime(leftHours, leftMinutes, leftSeconds);

			rightStart = new ClockTime(rightHours,rightMinutes, rightSeconds);
			leftStart = new ClockTime(leftHours, leftMinutes, leftSeconds);
		}
		this.gameStats = new GameStatistics(this, isLicensed);
	}

	/*Sets up the orientation of the screen*/
	protected final void setOrientation(int orientation){
		switch(orientation){
		case 0: //automatic
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); 
			break;
		case 1: //landscape
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
			break;
		case 2: //portrait
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
			break;
		}
	}

	/*Pause the clocks and shows a toaster*/
	protected final void setPaused(boolean isToPause, boolean showToast){

		// Does nothing before a game starts. Pausing stops whichever timer is running and records
		// its side in leftWasLast. Resuming presses the clock of the side that was not running,
		// without feedback.
		if(this.gameStarted){
			if(isToPause){ //if we want to pause

				if(this.leftTimer!=null){ //if the player one was the last one to do any action
					leftTimer.cancel(); //stop it
					leftTimer=null;
					leftWasLast=true; 
					setEnabledRecursive(false, leftPanel);
					this.clocksStopped = true;
					if(showToast)
						pausedToast.show();

				}//end left

				else if(rightTimer!=null){ //if the player two was the last one to do any action
					rightTimer.cancel(); //stop it
					rightTimer=null;
					leftWasLast=false;
					setEnabledRecursive(false, rightPanel);
					this.clocksStopped = true;
					if(showToast)
						pausedToast.show();

				}//end right
			}//end if
			else{//we must resume the game
				if(this.clocksStopped){
					this.clocksStopped = false;
					if(!leftWasLast){
						setEnabledRecursive(true, rightPanel);
						setEnabledRecursive(false, leftPanel);
						this.pressLeftClock(false);
					}
					else{
						setEnabledRecursive(false, rightPanel);
						setEnabledRecursive(true, leftPanel);
						this.pressRightClock(false);
					}

					if(showToast)
						resumedToast.show();

				}
			}//end else
		}//end this.gameStarted
	}

	/**
	 * Stops both timers and returns every flag to the ready-to-start state. It also refills the
	 * byo-yomi periods and resets the delay clock.
	 */
	protected void resetGame(){
		if(this.leftTimer!=null){
			leftTimer.cancel(); //stop it
			leftTimer=null;
		}
		if(this.rightTimer!=null){
			rightTimer.cancel(); //stop it
			rightTimer=null;
		}
		setEnabledRecursive(true, leftPanel);
		setEnabledRecursive(true, rightPanel);
		setPanelBackground(null,null, 1);
		leftWasLast = false;
		clocksStopped = false;
		gameStarted = false;
		gameReady = true;
		periodsLeft[0] =byoyomiPeriods;
		periodsLeft[1] =byoyomiPeriods;
		rightMoves = 0;
		leftMoves = 0;
		delayClock = new ClockTime(0, delayBonus);
		pendingMoveTime = -1;

		if(honeycombPlus && pauseMenuItem!=null)
			pauseMenuItem.setIcon(R.drawable.ic_menu_pause);
		if (!isLicensed){
			showAd();
			// The counter runs 1 to 10; the 10th reset shows the remove-ads dialog and starts the
			// count again.
			if(isReminding){ //if we are reminding the user, we count how many times he played
				buyCounter++;
				if(buyCounter > 9){//if he did it more than 9
					buyCounter = 0;
					this.showDialog(billingOneTime ? 3 : 2);//show the message asking him to remove ads
				}
			}
		}
	}
	protected final void playSound(int id){
		try{ //any failure while playing a sound is ignored
			AudioManager mgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// For example, music volume 7 of a maximum of 15 plays at about 0.47.
			float volume = streamVolumeCurrent / streamVolumeMax;
			soundPool.play(id, volume, volume, 1, 0, 1f);
		}catch(Exception e){

		}

	}

	protected void resetPanel(RelativeLayout whichPanel){
	}

	protected void onMoveMade(ClockTime clock, ClockTime otherClock, int moveNumber, RelativeLayout pnlToDisable, RelativeLayout pnlToEnable, TextView movesText, TextView otherDsText,TextView periodsText,  int player, boolean canPlaySound){
	
		if(movesText!=null)
			movesText.setText(getString(R.string.MOVE) + " " + Integer.toString(moveNumber));
		setEnabledRecursive(true, pnlToEnable);
		setEnabledRecursive(false, pnlToDisable);
		this.gameStats.recordMove(this.pendingMoveTime,this.trackHistory);
		pendingMoveTime = 0;

		if(clickSoundOn && canPlaySound)
			playSound(1);
		if(vibrateClickOn && canPlaySound)
			vibrator.vibrate(50);
		// The banner is hidden once the move number passes 10.
		if(moveNumber > 10)
			adView.setVisibility(View.INVISIBLE);
		switch(timeMode){
		case 1: //us
			delayClock = new ClockTime(0, delayBonus);
			resetPanel(pnlToDisable);
			break;
		case 2: //bc
			// In this mode the bonus is added only once both players have moved.
			if(leftMoves>0 && rightMoves>0)
				clock.addSeconds(delayBonus);
			if(otherDsText!=null && !otherClock.isLowTime())
				otherDsText.setVisibility(View.INVISIBLE);
			break;
		case 3:
			// Adds back the part of the delay that was used. For example, delayBonus 5 with 32
			// tenths left on delayClock adds 50 - 32 = 18 tenths.
			clock.addTenths((int) (delayBonus * 10 - delayClock.getTotalTenths()));
			delayClock = new ClockTime(0, delayBonus);
			resetPanel(pnlToDisable);
			if(otherDsText!=null && !otherClock.isLowTime())
				otherDsText.setVisibility(View.INVISIBLE);
			break;
		case 6:
			// Once the main time is gone, the clock is replaced by a fresh bonus clock. The side
			// is chosen by comparing panel ids.
			if(clock.isExpired()){	
				applyBonus(pnlToDisable.getId() == leftPanel.getId());
				otherDsText.setVisibility(View.INVISIBLE);
			}
			break;
		case 7:
			// Each expired move costs one period.
			if(clock.isExpired()){
				periodsLeft[player]--;
				periodsText.setText(movesLeftLabel + " " + Integer.toString(periodsLeft[player]));
			}
			break;
		}//end switch

	}


	private void loadSoundSettings(){
		SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(this);
		clickSoundOn = prefs.getBoolean("soundClick", true);
		countdownOn = prefs.getBoolean("soundCntDown", true);
		tickingOn = prefs.getBoolean("soundTicking", false);
		bonusSoundOn = prefs.getBoolean("soundBonus", true);
		endSoundOn = prefs.getBoolean("soundEnd", true);
		vibrateClickOn = prefs.getBoolean("vibClick", true);
		vibrateEndOn = prefs.getBoolean("vibEnd", true);
		// Before API 11 the orientation is fixed at 1, which setOrientation treats as landscape.
		orientationSetting = honeycombPlus ? Integer.parseInt(prefs.getString("orientation", "0")): 1;

		SharedPreferences licSettings= getSharedPreferences("License", 0);
		isReminding = licSettings.getBoolean("isReminding", true);
		billingOneTime = licSettings.getBoolean("inAppBillingOneTime", true);
		
		loadSettings(); //load the names, counters and orientation

	}

	/**
	 * API 11+ stores times as strings such as "0:5:0" (h:m:s) and the mode as "mode|bonus". Older
	 * versions use separate ints. Both formats default to 5 minutes each.
	 */
	private void loadTimeSettings(){
		if(honeycombPlus){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			int[] timesLeft = TimeParser.parseTimes(prefs.getString("playerOneTimes", "0:5:0"));
			int[] timesRight = TimeParser.parseTimes(prefs.getString("playerTwoTimes", "0:5:0")); 
			leftHours = timesLeft[0];
			leftMinutes = timesLeft[1];
			leftSeconds = timesLeft[2];
			rightHours = timesRight[0];
			rightMinutes = timesRight[1];
			rightSeconds = timesRight[2];

			// This local array shadows the field, so the field is assigned through this.timeMode.
			int[] timeMode = TimeParser.parseTimeMode(prefs.getString("timeMode", "0|0")); 
			int[] periods = TimeParser.parseTimes(prefs.getString("byoYomiCanadas", "0:0:0")); 
			
			this.timeMode = timeMode[0];
			delayBonus = timeMode[1];

			bonusMinutes = periods[0];
			bonusSeconds = periods[1];
			byoyomiPeriods = periods[2];

		}
		else{
			SharedPreferences prefs= getSharedPreferences("TimeSettings", 0);
			leftHours = prefs.getInt("hoursLeft", 0);
			rightHours = prefs.getInt("hoursRight", 0);

			leftMinutes = prefs.getInt("minsLeft", 5);
			leftSeconds = prefs.getInt("secsLeft", 0);

			rightMinutes = prefs.getInt("minsRight", 5);
			rightSeconds = prefs.getInt("secsRight", 0);

			timeMode = prefs.getInt("timeMode", 0);
			delayBonus = prefs.getInt("delay_bonus", 0);

			bonusMinutes = prefs.getInt("minsBC", 0);
			bonusSeconds = prefs.getInt("secsBC", 0);
			byoyomiPeriods = prefs.getInt("byoyomiPeriod", 0);
		}
		// Both players start with the full number of periods.
		periodsLeft[0] = byoyomiPeriods;
		periodsLeft[1] = byoyomiPeriods;

		// Only modes 1 and 3 count down a delay before the main clock; the other modes get an
		// empty delay clock.
		if(timeMode==3 || timeMode== 1){
			delayClock = new ClockTime(0,delayBonus); 
		}
		else{
			delayClock = new ClockTime(0,0); 
		}


	}

	protected final void showTime(TextView txtClock, ClockTime time){
		// The countdown sound plays whenever the tenths text reads ".9". The view is hidden once
		// the time reaches zero.
		if (countdownOn && time.getTenthsString().equals(".9"))
			playSound(2);
		if(txtClock!=null){
			txtClock.setVisibility(View.VISIBLE);
			txtClock.setText(time.getTenthsString());

			if(time.getTotalTenths()==0){
				txtClock.setVisibility(View.INVISIBLE);
			}//end if
		}
	}
	protected final void onTimeOut(){
		// Clearing gameStarted makes later calls no-ops, so the end sound and vibration happen
		// once per game.
		if(gameStarted){
			setEnabledRecursive(false, leftPanel);
			setEnabledRecursive(false, rightPanel);
			setPanelBackground(null, null, 2);
			if(endSoundOn){
				this.playSound(3);
			}

			if(vibrateEndOn){
				// No delay, then vibrate 300 ms, pause 300 ms, vibrate 300 ms, pause 300 ms. -1
				// means no repeat.
				long[] pattern = { 0, 300, 300, 300, 300};
				vibrator.vibrate(pattern,-1);
			}
			if (!isLicensed)
				showAd(); 
			gameStarted = false;	
		}
	}

	/**
	 * Status 0 picks the background by which panel is pnlToEnable, 1 resets and 2 shows paused;
	 * other values do nothing. Only status 0 reads a panel, so 1 and 2 accept nulls.
	 */
	protected void setPanelBackground(RelativeLayout pnlToDisable, RelativeLayout pnlToEnable, int status){
		switch(status){
		case 0: 
			if(pnlToEnable.equals(leftPanel)) 
				clockRow.setBackgroundResource(enabledLeftBg); 
			else 
				clockRow.setBackgroundResource(enabledRightBg); 
			break;
		case 1: clockRow.setBackgroundResource(enabledBg); break; //reset
		case 2: clockRow.setBackgroundResource(disabledBg); break; //paused
		default: ;
		}//end switch
	}

	/**
	 * The clock is replaced with the bonus time and marked expired, so later moves are treated as
	 * bonus time.
	 */
	protected final void applyBonus(boolean leftPlayer){
		if(leftPlayer){
			this.leftClock = new ClockTime(bonusMinutes, bonusSeconds);
			leftClock.setExpired();
		}
		else{
			this.rightClock = new ClockTime(bonusMinutes, bonusSeconds);
			rightClock.setExpired();
		}
	}

	final void openLicense(){
		this.pausedByLifecycle = false; //reset the pause
		Intent intent = new Intent(this, AboutActivity.class);
		intent.putExtra("OpenLicense", true);
		// Request code 2 makes a successful return restart this activity.
		startActivityForResult(intent, 2);
	}
	

}
