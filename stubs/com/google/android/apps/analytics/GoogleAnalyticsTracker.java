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

	// Starts tracking.
	public void a(String account, Context context)
	{
		Log.d(TAG, "start " + account);
	}

	// Page view.
	public void a(String page)
	{
		Log.d(TAG, "page " + page);
	}

	// Event with a value.
	public void a(String category, String action, int value)
	{
		Log.d(TAG, "event " + category + " " + action + " " + value);
	}

	public void trackEvent(String category, String action, String label)
	{
		Log.d(TAG, "event " + category + " " + action + " " + label);
	}

	// Dispatch.
	public void b()
	{
		Log.d(TAG, "dispatch");
	}

	// Stop.
	public void d()
	{
		Log.d(TAG, "stop");
	}
}
