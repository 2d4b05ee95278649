package com.peltalor.basecalculator;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: theme, units, saving values, confirming clear and the start page.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(List_Calculator.getAppTheme(this));
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);
    }
}
