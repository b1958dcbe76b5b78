package com.evdarex.verbblitz;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

/**
 * Shows the conjugation table of the verb whose position comes in the "position" extra.
 */
public class VerbTable extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb_table);

        int position = getIntent().getIntExtra("position", 0);
        Verb verb = ((MyApplication) getApplication()).getVerbs().get(position);
        Log.d("VerbTable", "showing " + verb.key);

        WebView webView = findViewById(R.id.webView);
        // UTF-8 so that the Gaelic accents show
        webView.loadDataWithBaseURL(null, verb.getHTMLTable(), "text/html", "UTF-8", null);
    }
}
