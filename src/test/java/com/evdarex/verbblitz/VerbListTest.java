/*
 * Drives the verb list under Robolectric: launching it as a launcher would, switching the sort,
 * typing search patterns, long-pressing and tapping rows, and reading each row back through the
 * adapter. launch and restart are also used by the other test classes. restart builds a second
 * MyApplication on the same base context, so what one instance saves in the default
 * SharedPreferences is read back by the other, as after a new process.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerbListTest {

    private VerbList activity;
    private ListView listView;

    /** Starts the app's launcher activity as a device's launcher would. */
    static VerbList launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the launch intent, so the test follows the manifest;
        // asSubclass throws if that class is not a VerbList.
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return (VerbList) Robolectric.buildActivity(launcher.asSubclass(VerbList.class), intent).setup().get();
    }

    /** A new MyApplication on the same storage, as after the app is restarted. */
    static MyApplication restart() throws Exception {
        MyApplication application = new MyApplication();
        // attachBaseContext is protected, so it is called by reflection; without a base context
        // the onCreate below could reach neither resources nor preferences.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(application, RuntimeEnvironment.getApplication().getBaseContext());
        // onCreate parses the verbs again and reads each learnt flag from the preferences.
        application.onCreate();
        return application;
    }

    @Before
    public void setUp() throws Exception {
        activity = launch();
        listView = (ListView) activity.findViewById(R.id.listView);
    }

    private VerbAdapter adapter() {
        return (VerbAdapter) listView.getAdapter();
    }

    private List<String> headers() {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < adapter().getCount(); i++) {
            // A null convertView makes getView inflate a new row, so each text read is the one set
            // for that position and not a recycled row's.
            headers.add(((TextView) adapter().getView(i, null, listView).findViewById(R.id.header)).getText().toString());
        }
        return headers;
    }

    private int background(int row) {
        // setBackgroundColor leaves a ColorDrawable, whose colour is the green or transparent
        // value the adapter chose.
        return ((ColorDrawable) adapter().getView(row, null, listView).getBackground()).getColor();
    }

    @Test
    public void startListsEveryVerbSortedByGaelic() {
        assertEquals("Long press an item to mark it as learnt.", ShadowToast.getTextOfLatestToast());
        ArrayList<Verb> verbs = ((MyApplication) activity.getApplication()).getVerbs();
        // Twelve verbs, so row 11 is the last row.
        assertEquals(12, verbs.size());
        assertEquals(12, adapter().getCount());
        assertEquals("abair", headers().get(0));
        assertEquals("bi", headers().get(1));
        assertEquals("òl", headers().get(11));
        TextView translation = (TextView) adapter().getView(0, null, listView).findViewById(R.id.translation);
        assertEquals("say", translation.getText().toString());
        for (int i = 0; i < verbs.size(); i++) {
            // A verb's position is its index in getVerbs, the document order; VerbTable looks
            // verbs up by that index.
            assertEquals(i, verbs.get(i).position);
            assertEquals(verbs.get(i).infinitive, verbs.get(i).key);
        }
    }

    @Test
    public void sortButtonsSwitchOrderAndHeaderLanguage() {
        activity.findViewById(R.id.buttonSortEnglish).performClick();
        assertEquals("be", headers().get(0));
        assertEquals("walk", headers().get(11));
        // The bar of "look| at" does not show in the row.
        assertEquals("look at", headers().get(8));

        activity.findViewById(R.id.buttonSortNorwegian).performClick();
        assertEquals("abair", headers().get(0));
    }

    @Test
    public void searchMatchesInfinitivesKeepsListOnIncompleteExpressionAndEmptyBoxListsAll() {
        TextView searchTerms = (TextView) activity.findViewById(R.id.searchTerms);
        // "thig" matches "^c" though its Gaelic form does not start with c, so the pattern is
        // tried against more than the Gaelic infinitive.
        searchTerms.setText("^c");
        assertEquals(List.of("cluinn", "coisich", "thig"), headers());

        // "(" is not a complete regular expression, and the list keeps the previous result rather
        // than changing.
        searchTerms.setText("(");
        assertEquals(List.of("cluinn", "coisich", "thig"), headers());

        searchTerms.setText("");
        assertEquals(12, adapter().getCount());
    }

    @Test
    public void longPressTogglesLearntAndTheMarkOutlivesARestart() throws Exception {
        int before = background(1);
        // Row 1 in Gaelic order is bi; the long press sets it learnt and its background changes.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        assertTrue(adapter().getItem(1).isLearnt);
        assertTrue(before != background(1));

        // In document order bi is at index 0, not at row 1 as in the sorted list.
        Verb bi = restart().getVerbs().get(0);
        assertEquals("bi", bi.key);
        assertTrue(bi.isLearnt);

        // A second long press clears the mark and restores the old background.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, 1, 1);
        assertEquals(before, background(1));
        assertFalse(restart().getVerbs().get(0).isLearnt);
    }

    @Test
    public void tapStartsTableWithTheVerbsOwnPosition() {
        activity.findViewById(R.id.buttonSortEnglish).performClick();
        ((TextView) activity.findViewById(R.id.searchTerms)).setText("^[dgl]o");
        // English order: do (dèan), go (rach), look at (seall)
        assertEquals(List.of("do", "go", "look at"), headers());
        // Row 2 is "look at", and the extra must be 8, its position in getVerbs, not the row index
        // 2 of the filtered list.
        listView.performItemClick(null, 2, 2);

        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VerbTable.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("position", -1));
    }
}
