/*
 * Waits two seconds off the UI thread, then starts the clock screen chosen by the "layout"
 * preference and finishes the splash activity.
 */
package com.Quatero.ChessClock.Free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class SplashThread extends Thread {

		final SplashActivity activity;
	
		SplashThread(SplashActivity finishedActivity) {
			activity = finishedActivity;
		}
		
		@Override
		public final void run() {
			

			try {
				Thread.sleep(2000L);
			} catch (Exception e) {
			} finally{
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
			
				Intent intent = new Intent();
				// The value is stored as a string. A non-number throws NumberFormatException, and
				// a number other than 0, 1 or 2 keeps the bare Intent created above.
				switch (Integer.parseInt(preferences.getString("layout", "0"))) {
					case 1 :
						intent = new Intent(activity, AnalogChessClockActivity.class);
						break;
						
					case 2 :
						intent = new Intent(activity, DigitalChessClockActivity.class);
						break;
						
					case 0 :
						intent = new Intent(activity, ChessClockActivity.class);
						break;
				}
				// Finishing removes the splash screen from the back stack.
				activity.finish();
				activity.startActivity(intent);
			}
		}
	}
