/*
 * Opens the settings from the list's options menu, turns on colour-coding of persons by tapping
 * its row, and checks that every loaded verb takes the setting up, that it reaches the HTML table
 * and that a restarted application reads it back. It then taps again and checks that all of this
 * is undone. The Preferences activity is built from the intent the list recorded, because
 * Robolectric records a started activity rather than launching it.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void settingsFromTheListColourCodeEveryVerbAndTheSettingOutlivesARestart() throws Exception {
        VerbList list = VerbListTest.launch();
        RoboMenu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        MenuItem settings = menu.getItem(0);
        assertEquals("Settings", settings.getTitle().toString());
        // With the options-panel feature this call reaches the list's options-item handling, which
        // starts the settings screen.
        list.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, settings);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        // Idling the main looper lets the fragment transaction from setup run, so the fragment can
        // be found at the content id.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        PreferenceFragment fragment =
                (PreferenceFragment) preferences.getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference box = (CheckBoxPreference) fragment.findPreference(Preferences.PREF_COLOUR_CODE_PERSONS);
        assertEquals("Colour-code persons", box.getTitle().toString());
        // The setting starts off.
        assertFalse(box.isChecked());
        ListView rows = (ListView) fragment.getView().findViewById(android.R.id.list);
        // SharedPreferences holds its listeners weakly; the screen's listener must outlive a collection
        WeakReference<Object> collected = new WeakReference<Object>(new Object());
        while (collected.get() != null) System.gc();

        // Row 0 of the preference list is the colour-code check box, and a tap toggles it.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Verb verb : preferences.myApplication.getVerbs()) {
            assertTrue(verb.colourCodePersons);
        }
        // The "tr.person1" style rule is in the table only while the setting is on.
        assertTrue(preferences.myApplication.getVerbs().get(0).getHTMLTable().contains("tr.person1"));
        // A new MyApplication on the same preferences must see the saved value; index 5 is just
        // one verb of the twelve.
        assertTrue(VerbListTest.restart().getVerbs().get(5).colourCodePersons);

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The second tap clears the box, and the table and a restart must both follow.
        assertFalse(preferences.myApplication.getVerbs().get(0).getHTMLTable().contains("tr.person1"));
        assertFalse(VerbListTest.restart().getVerbs().get(5).colourCodePersons);
    }
}
