/*
 * Backs up and restores the "License" shared preferences file through Android's backup service,
 * registered under the helper key "license".
 */
package com.Quatero.ChessClock.Free;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class MyPrefsBackupAgent extends BackupAgentHelper {
	@Override
	public void onCreate() {
		BackupHelper lBackupHelper = new SharedPreferencesBackupHelper(this, "License");
		addHelper("license", lBackupHelper);
	}
}
