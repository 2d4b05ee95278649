/*
 * Registers the user_preferences shared-preferences file with Android's backup framework under the
 * helper key prefs, so that file is saved and restored along with the app's backup data.
 */
package com.peltalor.basecalculator;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class CalculatorAppBackupAgent extends BackupAgentHelper {
    static final String PREFS_BACKUP_KEY = "prefs";

    public static final String PREFS = "user_preferences";



    @Override
    public void onCreate() {
        SharedPreferencesBackupHelper prefs = new SharedPreferencesBackupHelper(this, PREFS);
        addHelper(PREFS_BACKUP_KEY, prefs);
    }
}
