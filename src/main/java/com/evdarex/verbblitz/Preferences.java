/*
 * Shows the settings screen by hosting PreferencesFragment in place of the activity content.
 * Whenever any shared preference changes, it copies the colour-coding setting onto every Verb held
 * by MyApplication, so that later getHTMLTable calls pick it up. updateVerbs is static, so other
 * code can run the same sync with only a Context and the application object.
 */
package com.evdarex.verbblitz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Iterator;

public class Preferences extends PreferenceActivity {

    /**
     * Key of the boolean read from the default shared preferences to set Verb.colourCodePersons.
     */
    public static String PREF_COLOUR_CODE_PERSONS = "pref_colour_code_persons";

    // we need to refresh all of the verbs when you change a preference
    public SharedPreferences prefs;
    public Context myContext;
    public MyApplication myApplication;
    // SharedPreferences holds its listeners weakly, so this field keeps the listener alive
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing android.R.id.content makes the fragment fill the whole activity window.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        myContext = this;
        myApplication = (MyApplication)getApplication();

        // Any key change triggers a full pass over all verbs, not just a change to the colour key.
        listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                  String key) {
                Log.d("Preferences", "updated preference " + key);
                Preferences.updateVerbs(myContext, myApplication);
            }
        };
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void updateVerbs(Context context, MyApplication myApplication) {
        // there is only one case to worry about: checking/unchecking the colour code persons checkbox
        Boolean colourCodePersons = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_COLOUR_CODE_PERSONS, false);

        Log.d("Preferences", "updating verbs");
        // Changes the shared Verb objects in place, so every screen that holds them sees the new
        // flag.
        Iterator<Verb> it = myApplication.getVerbs().iterator();
        while (it.hasNext()) {
            Verb verb = it.next();
            verb.colourCodePersons = colourCodePersons;
        }
    }

}
