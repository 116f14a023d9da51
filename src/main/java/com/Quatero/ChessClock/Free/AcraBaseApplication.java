package com.Quatero.ChessClock.Free;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/**
 * ACRA.init reads this annotation and sends crash reports as JSON by HTTP PUT with basic
 * authentication.
 */
@ReportsCrashes(
		formKey = "",
		formUri = "https://crash-reports.example/acra-chessclock/_design/acra-storage/_update/report",
		formUriBasicAuthLogin = "defaultUser",
		formUriBasicAuthPassword = "PASSWORD_PLACEHOLDER",
		reportType = HttpSender.Type.JSON,
		httpMethod = HttpSender.Method.PUT
)
public class AcraBaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Must run in the Application's onCreate so that crash reporting covers every activity
		// that starts after it.
		ACRA.init(this);
	}
}
