/*
 * Digital-style chess clock screen: it sets its labels and layout, lets the inherited clock setup
 * run, then puts the clock typeface on the name, penalty and move views and locks landscape. Its
 * hooks supply the digital background images and size the clock text and margins by screen
 * density.
 */
package com.Quatero.ChessClock.Free;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class DigitalChessClockActivity extends ChessClockActivity{
	
	public void onCreate (Bundle savedInstanceState) {
		// The short labels and the layout are set before super.onCreate so the inherited setup
		// finds the digital views and strings already in place.
		isInitialized = true;
		penaltyLabel = "-";
		periodsLabel = getString(R.string.PERIODS_SHORT);
		movesLeftLabel = getString(R.string.MOVES_LEFT_SHORT);
		setContentView(R.layout.digital_clocks);//sets layout

		super.onCreate(savedInstanceState);//do the rest of the work here

		//specific to this layout
		this.leftNameView.setTypeface(clockTypeface);
		this.leftPenaltyView.setTypeface(clockTypeface);
		this.leftMovesView.setTypeface(clockTypeface);

		this.rightNameView.setTypeface(clockTypeface);
		this.rightPenaltyView.setTypeface(clockTypeface);
		this.rightMovesView.setTypeface(clockTypeface);

		// Orientation 1 asks for fixed landscape through the inherited setOrientation.
		this.setOrientation(1);
	}

	/**
	 * The template's onCreate calls this before setupLayout; these drawable ids are what
	 * setPanelBackground later puts behind the clock row.
	 */
	protected final void loadImageIds(){
         enabledRightBg = R.drawable.img_digital_enabled_right;
         enabledLeftBg = R.drawable.img_digital_enabled_left;
         enabledBg = R.drawable.img_digital_enabled;
         disabledBg = R.drawable.img_digital_disabled;
	}

	protected final void setPanelBackground(RelativeLayout pnlToDisable, RelativeLayout pnlToEnable, int status){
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

	protected final void setupLayout(){
		RelativeLayout.LayoutParams paramsLeft = (RelativeLayout.LayoutParams) leftDsView.getLayoutParams();
		RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) rightDsView.getLayoutParams();
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Only low, medium and high densities are matched; any other density leaves the size
		// fields and margins untouched. For example, on a high-density screen the left clock gets
		// a 95 px right margin and the right clock 140 px.
		switch(metrics.densityDpi){
         case DisplayMetrics.DENSITY_LOW: 
        	 clockTextSize = 35;
        	 penaltyTextSize = 35;
        	 bonusTextSize = 35;
        	 paramsLeft.setMargins(0,0,25,0);
        	 paramsRight.setMargins(0,0,40,0);
        	 break;
         case DisplayMetrics.DENSITY_MEDIUM:
        	 clockTextSize = 35;
        	 penaltyTextSize =35;
        	 bonusTextSize = 35;
        	 paramsLeft.setMargins(0,0,40,0);
        	 paramsRight.setMargins(0,0,65,0);
        	 break;
         case DisplayMetrics.DENSITY_HIGH:
        	 clockTextSize = 35;
        	 penaltyTextSize = 35;
        	 bonusTextSize = 35;
        	 paramsLeft.setMargins(0,0,95,0);
        	 paramsRight.setMargins(0,0,140,0);
        	 break;
		}
		this.leftDsView.setLayoutParams(paramsLeft);
		this.rightDsView.setLayoutParams(paramsRight);
		tracker.trackEvent("Screen Density", Integer.toString(metrics.densityDpi), 3);
	}
}
