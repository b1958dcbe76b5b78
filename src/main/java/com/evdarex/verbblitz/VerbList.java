/*
 * Shows the application's verbs in a list that can be ordered by English or by the other
 * infinitive, filtered by a regular-expression search box, opened in a table on tap and marked
 * learnt on long press. Each rebuild copies the verbs from MyApplication into displayVerbs, sorts
 * them with VerbComparator and installs a new VerbAdapter on the list. VerbComparator reads the
 * activity's sortEnglish flag, so the flag must be set before sorting. The click handlers index
 * into displayVerbs, so it must always be the list the current adapter shows.
 */
package com.evdarex.verbblitz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VerbList extends Activity {

    Button buttonSortGroup1, buttonSortGroup2, buttonSortGroup3, buttonSortGroup4, buttonSortGroup5, buttonSortGaelic, buttonSortEnglish;
    EditText searchTerms;
    ListView listView;

    /**
     * Last chosen sort order, shared by searchGroup, search and VerbComparator, so a later search
     * keeps the order of the last sort button.
     */
    Boolean sortEnglish = false;
    /**
     * Rows currently shown, possibly a filtered subset; list positions from the click listeners
     * index into this list, not the application's list.
     */
    ArrayList<Verb> displayVerbs;
    VerbAdapter verbAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_list);

        CharSequence text = "Long press an item to mark it as learnt.";
        int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(getApplicationContext(), text, duration);
        toast.show();

        listView = findViewById(R.id.listView);

        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                        // The row position only holds for the filtered, sorted list, so the verb's
                        // own position field is what VerbTable receives.
                        Verb verb = displayVerbs.get(position);
                        Log.d("MainActivity", "key: " + verb.key);
                        Intent intent = new Intent(getApplicationContext(), VerbTable.class);
                        intent.putExtra("position", verb.position);
                        startActivity(intent);

                    }
                }
        );
        listView.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                   int pos, long id) {
                        // Flips the learnt flag on the shared Verb object, then hands it to the
                        // application so the change outlives this screen.
                        Verb verb = displayVerbs.get(pos);
                        if (verb.isLearnt == true) {
                            verb.isLearnt = false;
                        } else {
                            verb.isLearnt = true;
                        }
                        setVerbIsLearnt(verb, verb.isLearnt);
                        // Redraws the rows so the new learnt state appears without rebuilding or
                        // re-sorting the list.
                        verbAdapter.notifyDataSetChanged();
                        return true;
                    }
                }
        );
        buttonSortEnglish = findViewById(R.id.buttonSortEnglish);
        buttonSortEnglish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds the full list sorted by English infinitive; the search box text
                        // stays as typed, so any active filter is dropped until the text changes
                        // again.
                        searchGroup(-1, true);
                    }
                }
        );
        buttonSortGaelic = findViewById(R.id.buttonSortNorwegian);
        buttonSortGaelic.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchGroup(-1, false);
                    }
                }
        );

        searchTerms = findViewById(R.id.searchTerms);
        searchTerms.setText("");
        searchTerms.addTextChangedListener(
                new TextWatcher() {
                    public void afterTextChanged(Editable s) {
                        Log.d("MainActivity", "Editable s is " + s);
                        // Empty text restores the full list in the last chosen order rather than
                        // matching everything with an empty pattern.
                        if (s.length() > 0) {
                            search(s.toString());
                        } else {
                            // Rebuild the full list and put it back into the list view
                            searchGroup(-1, sortEnglish);
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                }
        );

        resetVerbList();
        Collections.sort(displayVerbs, new VerbComparator());
        verbAdapter = new VerbAdapter(this, displayVerbs);
        listView.setAdapter(verbAdapter);
        // Replaces the adapter just built with a fresh one whose header flag matches sortEnglish,
        // which is false on first creation, giving infinitive order.
        searchGroup(-1, sortEnglish);
    }

    private void setVerbIsLearnt(
        Verb verb, Boolean isLearnt
    ) {
        MyApplication application = (MyApplication) getApplication();
        application.verbIsLearnt(verb, verb.isLearnt);
    }

    private void resetVerbList() {
        displayVerbs = new ArrayList<>();
        MyApplication application = (MyApplication) getApplication();
        for (Verb verb : application.getVerbs()
            ) {
            displayVerbs.add(verb);
        }
        Log.d("VerbList", "displayVerbs is " + displayVerbs.size() + " long");
    }

    /**
     * Builds a fresh copy of all verbs each time, so earlier search results are discarded.
     */
    private void searchGroup(int group, Boolean sortEnglish) {
        displayVerbs = new ArrayList<>();
        MyApplication application = (MyApplication) getApplication();
        for (Verb verb : application.getVerbs()
            ) {
            displayVerbs.add(verb);
        }
        verbAdapter = new VerbAdapter(this, displayVerbs);
        // Must run before the sort below, because VerbComparator reads this field, not the
        // parameter.
        this.sortEnglish = sortEnglish;
        verbAdapter.headerIsEnglish = sortEnglish;
        Collections.sort(displayVerbs, new VerbComparator());
        listView.setAdapter(verbAdapter);
    }


    private void search(String term) {
        Log.d("MainActivity", "Searching for " + term);
        Pattern pattern;
        try {
            // The typed text is used directly as a pattern, so "^b" keeps only verbs with a field
            // starting with b.
            pattern = Pattern.compile(term);
        } catch (PatternSyntaxException e) {
            // Incomplete expression while typing: keep the current list
            return;
        }
        ArrayList<Verb> foundVerbs = new ArrayList<>();
        MyApplication application = (MyApplication) getApplication();
        for (Verb verb : application.getVerbs()
            ) {
            Matcher matcherE = pattern.matcher(verb.englishInfinitive);
            Matcher matcherG = pattern.matcher(verb.infinitive);
            Matcher matcherK = pattern.matcher(verb.key);
            // find matches anywhere in a field, so "ea" keeps any verb whose English infinitive,
            // infinitive or key contains it; a verb is added once even if several fields match.
            if (matcherE.find() || matcherG.find() || matcherK.find()) {
                foundVerbs.add(verb);
            }
        }
        displayVerbs = foundVerbs;



        // Sorts by whichever order the last sort button set, with no change to sortEnglish here.
        Collections.sort(foundVerbs, new VerbComparator());
        verbAdapter = new VerbAdapter(this, displayVerbs);
        verbAdapter.headerIsEnglish = sortEnglish;
        listView.setAdapter(verbAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single untitled-id item, which is why any selection opens Preferences.
        menu.add("Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is the only item
        Intent intent = new Intent(getApplicationContext(), Preferences.class);
        startActivity(intent);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public class VerbComparator implements Comparator<Verb>
    {
        @Override
        public int compare(Verb v1, Verb v2) {
            // String compareTo is case-sensitive, so "Zip" sorts before "apple" because uppercase
            // letters have lower char values.
            if (VerbList.this.sortEnglish == true) {
                return v1.englishInfinitive.compareTo(v2.englishInfinitive);
            } else {
                return v1.infinitive.compareTo(v2.infinitive);
            }
        }
    }

}
