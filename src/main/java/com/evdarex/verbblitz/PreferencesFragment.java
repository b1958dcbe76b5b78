/*
 * Fills the settings screen from the preferences XML resource each time the fragment is created;
 * the fragment keeps no state of its own.
 */
package com.evdarex.verbblitz;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The settings that Preferences shows, from res/xml/preferences.xml.
 */
public class PreferencesFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
