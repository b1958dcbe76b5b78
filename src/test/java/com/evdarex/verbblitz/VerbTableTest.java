/*
 * Follows a tap in the list through to the HTML that VerbTable loads, then checks the tables of
 * single verbs and the paired English and Gaelic sentence lists. verb finds a loaded verb by key
 * and fails with that key as the message when none matches.
 */
package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class VerbTableTest {

    private static Verb verb(String key) {
        for (Verb verb : ((MyApplication) RuntimeEnvironment.getApplication()).getVerbs()) {
            if (verb.key.equals(key)) return verb;
        }
        throw new AssertionError(key);
    }

    @Test
    public void tapInTheListShowsThatVerbsTable() throws Exception {
        VerbList list = VerbListTest.launch();
        // Gaelic order: abair, bi, cluinn, coisich, dèan, ...
        ((ListView) list.findViewById(R.id.listView)).performItemClick(null, 4, 4);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        VerbTable table = Robolectric.buildActivity(VerbTable.class, intent).setup().get();

        ShadowWebView.LoadDataWithBaseURL loaded =
                Shadows.shadowOf((WebView) table.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // These are the MIME type and encoding passed to loadDataWithBaseURL; UTF-8 keeps the
        // accented letters intact.
        assertEquals("text/html", loaded.mimeType);
        assertEquals("UTF-8", loaded.encoding);
        assertTrue(loaded.data.contains("<h1>dèan</h1>"));
        assertTrue(loaded.data.contains("<h2>do, make</h2>"));
        assertTrue(loaded.data.contains("tha mi a' dèanamh"));
    }

    @Test
    public void tableShowsTheFormsEachVerbHas() {
        String bi = verb("bi").getHTMLTable();
        assertTrue(bi.contains("<td class=\"verb\">tha mi</td>"));
        assertTrue(bi.contains("<h4 class=\"gloss\">was</h4>"));
        assertTrue(bi.contains("<td>robh</td><td>bi</td>"));
        // bi has no continuous section but has notes, and without the setting there is no
        // "tr.person1" rule.
        assertFalse(bi.contains("Continuous"));
        assertTrue(bi.contains("<h4>Notes</h4>"));
        assertFalse(bi.contains("tr.person1"));

        String abair = verb("abair").getHTMLTable();
        assertTrue(abair.contains("tha e/i ag ràdh"));
        // abair has a past participle, so its heading appears.
        assertTrue(abair.contains("<h4 class=\"participle\">ràite</h4>"));
        assertTrue(abair.contains("<td class=\"verb\">thuirt sinn</td>"));
        assertTrue(abair.contains("<td class=\"verb\">their iad</td>"));
        assertTrue(abair.contains("<h4 class=\"gloss\">was saying</h4>"));
        assertTrue(abair.contains("<td class=\"pronoun\">bidh sibh</td><td class=\"verb\">ag ràdh</td>"));

        String seall = verb("seall").getHTMLTable();
        assertTrue(seall.contains("<h2>look at</h2>"));
        assertTrue(seall.contains("<h4 class=\"gloss\">looked at</h4>"));
        // The gloss comes from "look| at": "will be" plus the gerund, with " at" kept after it.
        assertTrue(seall.contains("<h4 class=\"gloss\">will be looking at</h4>"));

        String coisich = verb("coisich").getHTMLTable();
        assertTrue(coisich.contains("<h4 class=\"gloss\">walked</h4>"));
        // coisich has no dependent forms, participle or notes, and each of these sections is left
        // out.
        assertFalse(coisich.contains("Dependent forms"));
        assertFalse(coisich.contains("Past Participle"));
        assertFalse(coisich.contains("<h4>Notes</h4>"));

        assertFalse(verb("rach").getHTMLTable().contains("Past Participle"));
    }

    @Test
    public void sentencesLineUpPersonByPersonAndTenseByTense() {
        // true gives English sentences and false Gaelic ones; the two lists match index for index.
        ArrayList<String> english = verb("seall").createAllPossibleSentences(true);
        ArrayList<String> gaelic = verb("seall").createAllPossibleSentences(false);
        assertEquals(30, english.size());
        assertEquals(30, gaelic.size());
        String[][] pairs = {
                {"I look at", "tha mi a' sealltainn"},
                {"he/she looks at", "tha e/i a' sealltainn"},
                {"we looked at", "sheall sinn"},
                {"they will look at", "seallaidh iad"},
                {"you (sng.) were looking at", "bha thu a' sealltainn"},
                {"he/she will be looking at", "bidh e/i a' sealltainn"},
        };
        // Six persons per tense in five tenses make 30. For example, 17 = 2 * 6 + 5 is "they" in
        // the third tense, the future, and 19 = 3 * 6 + 1 is the second person in the past
        // continuous.
        int[] indexes = {0, 2, 9, 17, 19, 26};
        for (int i = 0; i < indexes.length; i++) {
            assertEquals(pairs[i][0], english.get(indexes[i]));
            assertEquals(pairs[i][1], gaelic.get(indexes[i]));
        }

        english = verb("bi").createAllPossibleSentences(true);
        gaelic = verb("bi").createAllPossibleSentences(false);
        assertEquals("he/she is", english.get(2));
        assertEquals("tha e/i", gaelic.get(2));
        // Index 10 = 6 + 4 is the plural you in the past, so "was" becomes "were".
        assertEquals("you (pl.) were", english.get(10));
        assertEquals("bha sibh", gaelic.get(10));
    }
}
