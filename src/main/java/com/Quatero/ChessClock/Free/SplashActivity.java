/*
 * Launcher screen whose only step after creation is to start a SplashThread bound to it.
 */
package com.Quatero.ChessClock.Free;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: SplashThread opens the stored layout's clock screen after two seconds.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new thread starts on every onCreate, including when the activity is re-created.
		new SplashThread(this).start();
	}
}
