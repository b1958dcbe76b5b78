/*
 * Reads an Android XmlResourceParser one event at a time and builds a list of Verb objects, one
 * for each verb element, in document order. The text of the most recent TEXT event is held until
 * the matching child end tag arrives, and is then copied into the current Verb through the setter
 * for that tag. End tags are only handled while a verb is open, so elements outside a verb are
 * skipped. The caller builds the object with a parser, calls parse() once, and then reads verbs.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.ArrayList;

public class ParseVerbs {

    /**
     * Supplied by the caller; when it is null, parse() does nothing and verbs stays empty.
     */
    private XmlResourceParser xrp;

    /**
     * Filled by parse() in the order verb elements close; each entry's position is the count of
     * verb start tags seen before it.
     */
    public ArrayList<Verb> verbs;

    public ParseVerbs(XmlResourceParser xrp) {
        this.xrp = xrp;
        verbs = new ArrayList<Verb>();
    }

    public void parse() {


        if (xrp != null) {
            String text = "";
            int eventType;
            String name;
            Boolean parseVerbs = false;
            // Gives each new Verb its position, so the first verb gets 0, the second 1, and so on.
            int counter = 0;

            Verb currentVerb = null;

            Tense currentTense = Tense.NONE;

            try {

                Log.d("ParseVerbs", "trying to parse from xrp");
                eventType = xrp.getEventType();

                while (eventType != XmlResourceParser.END_DOCUMENT) {
                    // For TEXT events getName() returns null, but name is only dereferenced in the
                    // START_TAG and END_TAG branches, where it is set.
                    name = xrp.getName();

                    if (eventType == XmlResourceParser.START_TAG) {
                        if (name.equalsIgnoreCase("verb")) {
                            currentVerb = new Verb();
                            currentVerb.position = counter;
                            counter++;
                            parseVerbs = true;
                        }
                        // Clearing the buffer on every start tag means an empty element such as an
                        // empty notes element stores "" rather than text left over from an earlier
                        // sibling.
                        text = "";
                    } else if (eventType == XmlResourceParser.TEXT) {
                        // Only the latest text chunk is kept; whitespace between tags never
                        // reaches a field because the next start tag clears it first.
                        text = xrp.getText();
                    } else if (eventType == XmlResourceParser.END_TAG && parseVerbs) {
                        name = name.toLowerCase();

                        if (name.equalsIgnoreCase("verb")) {
                            // Closing the verb appends it and closes the gate, so stray child end
                            // tags after it are ignored until the next verb start tag.
                            verbs.add(currentVerb);
                            parseVerbs = false;
                        }
                        if (name.equalsIgnoreCase("infinitive")) {
                            currentVerb.setInfinitive(text);
                            // The infinitive text also becomes the verb's key.
                            currentVerb.setKey(text);
                        }
                        if (name.equalsIgnoreCase("english_inf")) {
                            currentVerb.setEnglishInfinitive(text);
                        }
                        if (name.equalsIgnoreCase("english_inf_extra")) {
                            currentVerb.englishInfinitiveExtra = text;
                        }
                        if (name.equalsIgnoreCase("english_simple_past")) {
                            currentVerb.setEnglishSimplePast(text);
                        }
                        if (name.equalsIgnoreCase("english_past_participle")) {
                            currentVerb.setEnglishPastParticiple(text);
                        }
                        if (name.equalsIgnoreCase("past_participle")) {
                            currentVerb.setPastParticiple(text);
                        }
                        if (name.equalsIgnoreCase("past")) {
                            currentVerb.setPastTense(text);
                        }
                        if (name.equalsIgnoreCase("future")) {
                            currentVerb.setFutureTense(text);
                        }
                        if (name.equalsIgnoreCase("conditional")) {
                            // conditional forms are not stored
                        }
                        if (name.equalsIgnoreCase("verbal_noun")) {
                            currentVerb.setVerbalNoun(text);
                        }
                        if (name.equalsIgnoreCase("dependent_past")) {
                            currentVerb.setDependentPast(text);
                        }
                        if (name.equalsIgnoreCase("dependent_future")) {
                            currentVerb.setDependentFuture(text);
                        }
                        if (name.equalsIgnoreCase("notes")) {
                            currentVerb.setNotes(text);
                        }
                    }
                    // Malformed XML or I/O problems raised by next() are caught below.
                    eventType = xrp.next();
                }
                Log.d("ParseVerbs", "parser finished with " + verbs.size() + " verbs");
            } catch (Exception e) {
                Log.e("ParseVerbs", "Error parsing verbs.");
                e.printStackTrace();
            }
        }
    } 

    // possible tenses this verb could be in
    private enum Tense {PRESENT, PAST, FUTURE, CONDITIONAL, NONE}

}
