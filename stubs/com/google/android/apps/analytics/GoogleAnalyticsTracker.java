// Stand-in for the analytics tracker: sends nothing, only logs each call.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker
{
	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance()
	{
		return instance;
	}

	/**
	 * The real tracker opens a tracking session for this account here, while this one keeps
	 * neither the account nor the context.
	 */
	public void start(String account, Context context)
	{
		Log.d(TAG, "start " + account);
	}

	public void trackPageView(String page)
	{
		Log.d(TAG, "page " + page);
	}

	public void trackEvent(String category, String action, int value)
	{
		Log.d(TAG, "event " + category + " " + action + " " + value);
	}

	public void trackEvent(String category, String action, String label)
	{
		Log.d(TAG, "event " + category + " " + action + " " + label);
	}

	public void dispatch()
	{
		Log.d(TAG, "dispatch");
	}

	public void stop()
	{
		Log.d(TAG, "stop");
	}
}
