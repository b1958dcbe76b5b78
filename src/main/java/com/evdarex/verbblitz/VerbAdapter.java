package com.evdarex.verbblitz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row a verb: the infinitive in the language of the current sort on top, the other language
 * under it. A learnt verb's row has a green background.
 */
public class VerbAdapter extends ArrayAdapter<Verb> {

    public static final int LEARNT_COLOUR = 0xFFB9F6CA;

    // Read each time a row is drawn, so it may be set after construction.
    public Boolean headerIsEnglish = false;

    public VerbAdapter(Context context, ArrayList<Verb> verbs) {
        super(context, R.layout.verb_row, verbs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.verb_row, parent, false);
        }
        Verb verb = getItem(position);
        TextView header = convertView.findViewById(R.id.header);
        TextView translation = convertView.findViewById(R.id.translation);
        if (headerIsEnglish) {
            header.setText(verb.getEnglishInfinitive());
            translation.setText(verb.getInfinitive());
        } else {
            header.setText(verb.getInfinitive());
            translation.setText(verb.getEnglishInfinitive());
        }
        convertView.setBackgroundColor(verb.isLearnt ? LEARNT_COLOUR : Color.TRANSPARENT);
        return convertView;
    }
}
