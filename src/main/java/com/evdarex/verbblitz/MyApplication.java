package com.evdarex.verbblitz;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;

/**
 * Loads the verbs once for the whole app and keeps which of them are learnt in the default
 * SharedPreferences, keyed by each verb's key.
 */
public class MyApplication extends Application {

    private ArrayList<Verb> verbs;

    @Override
    public void onCreate() {
        super.onCreate();
        ParseVerbs parseVerbs = new ParseVerbs(getResources().getXml(R.xml.verbs));
        parseVerbs.parse();
        verbs = parseVerbs.verbs;
        Log.d("MyApplication", "loaded " + verbs.size() + " verbs");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        for (Verb verb : verbs) {
            verb.isLearnt = prefs.getBoolean(verb.key, false);
        }
        Preferences.updateVerbs(this, this);
    }

    /**
     * The verbs in document order, so a verb's position is its index here.
     */
    public ArrayList<Verb> getVerbs() {
        return verbs;
    }

    public void verbIsLearnt(Verb verb, Boolean isLearnt) {
        verb.isLearnt = isLearnt;
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(verb.key, isLearnt).apply();
    }
}
