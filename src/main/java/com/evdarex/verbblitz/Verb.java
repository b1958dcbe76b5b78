/*
 * Holds one verb's dictionary forms, filled in by ParseVerbs, and derives from them six-person
 * conjugations, an HTML verb table and parallel English and Gaelic practice sentences. Person
 * index 0 to 5 lines up across pronouns, pronounsEnglish, pastAux, futAux and every array these
 * methods return. Quiz progress and the colour-code flag that Preferences sets are also kept here.
 * The English simple past and past participle are filled in lazily, so getHTMLTable and
 * getEnglishSimplePast change those fields as a side effect.
 */
package com.evdarex.verbblitz;

import java.util.ArrayList;
import java.util.Locale;

public class Verb {

    /**
     * Appended after the stored past and future forms; the order matches pronounsEnglish.
     */
    public static String[] pronouns = {"mi", "thu", "e/i", "sinn", "sibh", "iad"};
    public static Locale locale = new Locale("gd","GB");

    /**
     * Used both as row labels in the table and as subjects of the English sentences.
     */
    public String[] pronounsEnglish = {"I", "you (sng.)", "he/she", "we", "you (pl.)", "they"};

    /**
     * Set to the infinitive by ParseVerbs and shown in the table page title.
     */
    public String key;

    public String infinitive;
    private String verbalNoun;
    private String[] presentTense;

    public String preposition;

    public String presentParticiple;

    private String pastTense;
    public String pastParticiple;
    private String futureTense;

    private String dependentPast;
    private String dependentFuture;

    public String englishInfinitive;
    /**
     * Defaults to "" so the equals check in getHTMLTable works when the XML has no extra element.
     */
    public String englishInfinitiveExtra = "";
    /**
     * Null means not yet known; getEnglishSimplePast or getHTMLTable fills it from
     * englishInfinitive.
     */
    public String englishSimplePast;
    public String englishPastParticiple;

    // position in Gaelic-English list
    public int position;

    public String notes;

    /**
     * getHTMLTable unboxes this, so it must not be null; the constructor sets it to false.
     */
    public Boolean colourCodePersons;

    /**
     * Progress counters start at zero and are only stored and exposed here.
     */
    public int confidenceLevel;
    public int fails;
    public Boolean isLearnt = false;

    /**
     * Auxiliary plus pronoun for each person, placed before the verbal noun phrase in the
     * continuous tenses.
     */
    String[] pastAux = {"bha mi", "bha thu", "bha e/i", "bha sinn", "bha sibh", "bha iad"};
    String[] futAux = {"bidh mi", "bidh thu", "bidh e/i", "bidh sinn", "bidh sibh", "bidh iad"};


    public Verb() {
        confidenceLevel = 0;
        fails = 0;
        colourCodePersons = false;
    }

    /**
     * Returns the string unchanged; no transliteration is applied.
     * @param str
     * @return the same string
     */
    public String transliterate(String str) {
        return str;
    }

    public String[] getPresentTense() {
        // One slot per person.
        String[] pTense = {"", "", "", "", "", ""};
        String[] presentVerb = {"tha mi", "tha thu", "tha e/i", "tha sinn", "tha sibh", "tha iad"};
        for (int i = 0; i < 6; i++) {
            // if verb begins with a vowel, use ag. Otherwise use a'
            String verbalNoun = getVerbalNoun();
            String safeVowels = "aeiouàèìòù";
            // substring(0,1) needs a non-empty verbal noun. The check is case-sensitive, so an
            // uppercase initial vowel is treated as a consonant: "òl" gives index 3 and "ag",
            // while "dèanamh" gives -1 and "a'".
            int vowelPosition = safeVowels.indexOf(verbalNoun.substring(0,1));
            String ag;

            if (vowelPosition >= 0) {
                ag = "ag";
            } else {
                ag = "a'";
            }

            // "ràdh" starts with a consonant but is forced to "ag".
            if (verbalNoun.equalsIgnoreCase("ràdh")) ag = "ag";

            // For example, person 0 gives "tha mi a' dèanamh".
            pTense[i] = presentVerb[i] + " " + ag + " " + verbalNoun;

            // For the infinitive "bi", only the auxiliary and pronoun are used, e.g. "tha mi".
            if (getInfinitive().equalsIgnoreCase("bi")) pTense[i] = presentVerb[i];

        }

        return pTense;
    }

    public String[] getPastTense() {
        String[] pTense = {"", "", "", "", "", ""};

        String verbBase = infinitive.substring(0, infinitive.length() - 1);
        for (int i = 0; i < 6; i++) {
            // The stored past form is complete, and each person only appends a pronoun: a past
            // form X gives "X mi", "X thu" and so on.
            pTense[i] = pastTense + " " + pronouns[i];
        }

        return pTense;
    }

    public String[] getFutureTense() {
        String[] fTense = {"", "", "", "", "", ""};

        for (int i = 0; i < 6; i++) {
            // Built the same way as the past: the stored future form followed by a pronoun.
            fTense[i] = futureTense + " " +  pronouns[i];
        }

        return fTense;
    }

    /**
     * Applies the same connector rule as getPresentTense but returns only the connector and verbal
     * noun, for callers that add their own auxiliary.
     */
    public String getVerbalNounWithConnector() {
        // if verb begins with a vowel, use ag. Otherwise use a'
        String verbalNoun = getVerbalNoun();
        String safeVowels = "aeiouàèìòù";
        int vowelPosition = safeVowels.indexOf(verbalNoun.substring(0, 1));
        String ag;

        if (vowelPosition >= 0) {
            ag = "ag";
        } else {
            ag = "a'";
        }

        if (verbalNoun.equalsIgnoreCase("ràdh")) ag = "ag";

        return ag + " " + verbalNoun;
    }


    public String[] getPastProgressive() {
        String[] pProg = {"", "", "", "", "", ""};

        for (int i = 0; i < 6; i++) {
            // Gives, for example, "bha mi a' dèanamh".
            pProg[i] = pastAux[i] + " " + getVerbalNounWithConnector();
        }

        return pProg;
    }

    public String[] getFutureProgressive() {
        String[] fProg = {"", "", "", "", "", ""};

        for (int i = 0; i < 6; i++) {
            fProg[i] = futAux[i] + " " + getVerbalNounWithConnector();
        }

        return fProg;
    }

    /**
     * Builds a whole HTML page as one string. Any Exception, such as a null field, replaces the
     * page with a fixed error page, so the method never returns a partial table or null.
     */
    public String getHTMLTable() {

        String html = null;

        try {
            // sort out English past simple and past participle
            if (englishSimplePast == null) {
                englishSimplePast = English.createRegularSimplePast(englishInfinitive);
            }

            if (englishPastParticiple == null) {
                // The simple past was just filled above, so the else branch runs only when
                // createRegularSimplePast returned null.
                if (englishSimplePast != null) {
                    englishPastParticiple = englishSimplePast;
                } else {
                    englishPastParticiple = generateEnglishPastParticiple();
                }
            }

            html = "<html><head><title>Verb Table for " + key + "</title>";
            html += "<style>";
            html += "body { color: #000000; text-align: center; padding-bottom: 100px; }";
            html += "table { width: 100%; margin: 10dp auto; }";
            html += "h2 { font-style: italic; }";
            html += "h3 { width: 100%; margin: 8px 0; padding: 5px; background-color: black; color: white; }";
            html += "h4 { font-style: italic; }";
            html += "h4.participle { color: #343434; margin-top: 0; }";
            html += "h4.gloss { color: #BBBBBB; margin-top: 0; }";
            html += "td.pronoun { text-align: right; color: #999999; width: 50%; }";
            html += "td.verb { width: 50%; font-weight: bold; vertical-align: middle; padding-left: 20px; }";
            html += "table.dependent_forms th { text-align: center; font-weight: bold; }";
            html += "table.dependent_forms td { text-align: center; }";

            // Persons 1 and 4, 2 and 5, and 3 and 6 share a colour, so "I"/"we", the two forms of
            // "you", and "he/she"/"they" match.
            if (colourCodePersons) {
                html += "tr.person1, tr.person4 { color: #990000 }";
                html += "tr.person2, tr.person5 { color: #009900 }";
                html += "tr.person3, tr.person6 { color: #000099 }";
                html += "tr.person1 td.pronoun, tr.person4 td.pronoun { color: #990000 }";
                html += "tr.person2 td.pronoun, tr.person5 td.pronoun { color: #009900 }";
                html += "tr.person3 td.pronoun, tr.person6 td.pronoun { color: #000099 }";
            }

            html += "</style>";
            html += "<head>";
            html += "<body>";
            html += "<h1>" + getInfinitive() + "</h1>";
            html += "<h2>" + getEnglishInfinitive();

            // The extra gloss, if any, follows the English infinitive after a comma.
            if (!englishInfinitiveExtra.equals("")) html += ", " + englishInfinitiveExtra;

            html += "</h2>";
            html += "<h3>Verbal noun</h3>";
            html += "<h4 class=\"participle\">" + getVerbalNoun() + "</h4>";

            // The participle section is left out when the value is null, empty or "-".
            if (pastParticiple != null && !pastParticiple.equalsIgnoreCase("")
                    && !pastParticiple.equalsIgnoreCase("-")) {

                html += "<h3>Past Participle</h3>";
                html += "<h4 class=\"participle\">" + getPastParticiple() + "</h4>";
            }

            // Dependent forms appear only when both the past and the future are present.
            if (getDependentPast() != null && getDependentFuture() != null) {
                html += "<h3>Dependent forms</h3>";
                html += "<table class=\"dependent_forms\">";
                html += "<tr><th>Past</th><th>Future</th></tr>";
                html += "<tr><td>" + getDependentPast() + "</td><td>" + getDependentFuture() + "</td></tr>";
                html += "<table>";
            }

            // present
            html += "<h3>Present Tense</h3>";
            html += "<h4 class=\"gloss\">" + getEnglishInfinitive() + "</h4>";
            String[] present = getPresentTense();
            html += "<table>";
            for (int i = 0; i < present.length; i++) {
                // Row classes person1 to person6 link each row to the colour rules above.
                html += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronounsEnglish[i] + "</td>";
                html += "<td class=\"verb\">" + present[i] + "</td>";
                html += "</tr>";
            }
            html += "</table>";

            // past
            html += "<h3>Past Tense</h3>";
            // Reads the field directly; it was filled at the top of the method.
            html += "<h4 class=\"gloss\">" + englishSimplePast + "</h4>";
            String[] past = getPastTense();
            html += "<table>";
            for (int i = 0; i < past.length; i++) {
                html += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronounsEnglish[i] + "</td>";
                html += "<td class=\"verb\">" + past[i] + "</td>";
                html += "</tr>";
            }
            html += "</table>";

            // future
            html += "<h3>Future Tense</h3>";
            html += "<h4 class=\"gloss\">will " + getEnglishInfinitive() + "</h4>";
            String[] future = getFutureTense();
            html += "<table>";
            for (int i = 0; i < future.length; i++) {
                html += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pronounsEnglish[i] + "</td>";
                html += "<td class=\"verb\">" + future[i] + "</td>";
                html += "</tr>";
            }
            html += "</table>";

            // The continuous sections are left out for "bi", which getPresentTense also treats
            // specially.
            if (!infinitive.equalsIgnoreCase("bi")) {
                html += "<h3>Past Continuous</h3>";
                html += "<h4 class=\"gloss\">was " + English.createEnglishGerund(englishInfinitive) + "</h4>";
                html += "<table>";
                for (int i = 0; i < pastAux.length; i++) {
                    // These rows are labelled with the Gaelic auxiliary, e.g. "bha mi", not the
                    // English pronoun.
                    html += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + pastAux[i] + "</td>";
                    html += "<td class=\"verb\">" + getVerbalNounWithConnector() + "</td>";
                    html += "</tr>";
                }
                html += "</table>";

                // future progressive
                html += "<h3>Future Continuous</h3>";
                html += "<h4 class=\"gloss\">will be " + English.createEnglishGerund(englishInfinitive) + "</h4>";
                html += "<table>";
                for (int i = 0; i < futAux.length; i++) {
                    html += "<tr class=\"person" + (i + 1) + "\"><td class=\"pronoun\">" + futAux[i] + "</td>";
                    html += "<td class=\"verb\">" + getVerbalNounWithConnector() + "</td>";
                    html += "</tr>";
                }
                html += "</table>";
            }

            // Notes appear only when they are non-null and non-empty.
            if (notes != null && notes.length() > 0) {
                html += "<h4>Notes</h4>";
                html += "<p>" + notes + "</p>";
            }

            // close off
            html += "</body>";
            html += "</html>";

        } catch (Exception e) {
            e.printStackTrace();
            html = "<html><head></head><body><p>Error parsing verb table. Please go back and try again.</p></body></html>";
        }

        return html;
    }

    /**
     * Order of precedence: an existing participle, then the simple past, then the regular form,
     * which is cached in englishPastParticiple.
     */
    private String generateEnglishPastParticiple() {

        if (englishPastParticiple != null) return englishPastParticiple;

        if (englishSimplePast != null) return englishSimplePast;

        englishPastParticiple = English.createRegularSimplePast(englishInfinitive);

        return englishPastParticiple;
    }

    /**
     * This routine creates all possible sentences based on the forms of this verb
     *
     * @param eOrG - true for English, false for Gaelic
     * @return the sentences in the chosen language
     */
    public ArrayList<String> createAllPossibleSentences(Boolean eOrG) {

        // The Gaelic list ends up with 30 entries: five tenses of six persons each, in the order
        // present, past, future, past continuous and future continuous. Entry i of the English
        // list translates Gaelic entry i only if the English helpers return six forms per tense.
        ArrayList<String> presentGae = new ArrayList<String>();
        ArrayList<String> presentEng = new ArrayList<String>();
        ArrayList<String> pastSimpleGae = new ArrayList<String>();
        ArrayList<String> pastSimpleEng = new ArrayList<String>();
        ArrayList<String> futureGae = new ArrayList<String>();
        ArrayList<String> futureEng = new ArrayList<String>();
        ArrayList<String> pastProgressiveGae = new ArrayList<String>();
        ArrayList<String> pastProgressiveEng = new ArrayList<String>();
        ArrayList<String> futureProgressiveGae = new ArrayList<String>();
        ArrayList<String> futureProgressiveEng = new ArrayList<String>();

        String[] tempSent;

        tempSent = getPresentTense();
        presentEng = English.createEnglishPresentTense(englishInfinitive, pronounsEnglish);
        for (int i = 0; i < tempSent.length; i++) {
            presentGae.add(tempSent[i]);
        }

        tempSent = getPastTense();
        // May fill englishSimplePast lazily before the English past sentences are built.
        pastSimpleEng = English.createEnglishPastTense(getEnglishSimplePast(), pronounsEnglish);
        for (int i = 0; i < tempSent.length; i++) {
            pastSimpleGae.add(tempSent[i]);
        }

        tempSent = getFutureTense();
        for (int i = 0; i < tempSent.length; i++) {
            futureGae.add(tempSent[i]);
            futureEng.add(pronounsEnglish[i] + " will " + getEnglishInfinitive());
        }

        tempSent = getPastProgressive();
        // "was" or "were" for each person, in pronounsEnglish order.
        String[] tempPast = {"was", "were", "was", "were", "were", "were"};
        for (int i = 0; i < tempSent.length; i++) {
            pastProgressiveGae.add(tempSent[i]);
            pastProgressiveEng.add(pronounsEnglish[i] + " " + tempPast[i] + " " + English.createEnglishGerund(englishInfinitive));
        }

        tempSent = getFutureProgressive();
        for (int i = 0; i < tempSent.length; i++) {
            futureProgressiveGae.add(tempSent[i]);
            futureProgressiveEng.add(pronounsEnglish[i] + " will be " + English.createEnglishGerund(englishInfinitive));
        }

        // now we have all the forms and all their translations
        // let's bunch them together
        ArrayList<String> gaeSentenceArray = new ArrayList<String>();
        ArrayList<String> engSentenceArray = new ArrayList<String>();

        gaeSentenceArray.addAll(presentGae);
        engSentenceArray.addAll(presentEng);

        gaeSentenceArray.addAll(pastSimpleGae);
        engSentenceArray.addAll(pastSimpleEng);

        gaeSentenceArray.addAll(futureGae);
        engSentenceArray.addAll(futureEng);

        gaeSentenceArray.addAll(pastProgressiveGae);
        engSentenceArray.addAll(pastProgressiveEng);

        gaeSentenceArray.addAll(futureProgressiveGae);
        engSentenceArray.addAll(futureProgressiveEng);

        // true selects the English list and false the Gaelic one; both lists are built either way.
        if (eOrG) {
            return engSentenceArray;
        } else {
            return gaeSentenceArray;
        }

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getEnglishInfinitive() {
        // Removes every "|" from the stored form. Other methods pass the raw field, with any "|",
        // straight to the English helpers.
        return englishInfinitive.replace("|", ""); // used right now for "fear|for" cases
    }

    public void setEnglishInfinitive(String englishInfinitive) {
        this.englishInfinitive = englishInfinitive;
    }

    public String getEnglishSimplePast() {
        // if it isn't already set, we'll generate it
        if (englishSimplePast == null) {
            // The result is cached, so later calls return it even if englishInfinitive changes
            // afterwards.
            englishSimplePast = English.createRegularSimplePast(englishInfinitive);
        }
        return englishSimplePast;
    }

    public void setEnglishSimplePast(String englishSimplePast) {
        this.englishSimplePast = englishSimplePast;
    }

    public String getInfinitive() {
        return infinitive;
    }

    public void setInfinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    public String getPresentParticiple() {
        return presentParticiple;
    }

    public void setPresentParticiple(String presentParticiple) {
        this.presentParticiple = presentParticiple;
    }

    public void setPastTense(String pastSimple) {
        this.pastTense = pastSimple;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getConfidenceLevel() {
        return confidenceLevel;
    }

    public void setConfidenceLevel(int confidenceLevel) {
        this.confidenceLevel = confidenceLevel;
    }

    public int getFails() {
        return fails;
    }

    public void setFails(int fails) {
        this.fails = fails;
    }

    public Boolean getIsLearnt() {
        return isLearnt;
    }

    public void setIsLearnt(Boolean isLearnt) {
        this.isLearnt = isLearnt;
    }

    public String getEnglishPastParticiple() {
        return englishPastParticiple;
    }

    public void setEnglishPastParticiple(String englishPastParticiple) {
        this.englishPastParticiple = englishPastParticiple;
    }

    public void setFutureTense(String futureTense) {
        this.futureTense = futureTense;
    }

    public String getVerbalNoun() {
        return verbalNoun;
    }

    public void setVerbalNoun(String verbalNoun) {
        this.verbalNoun = verbalNoun;
    }

    public void setPresentTense(String[] presentTense) {
        this.presentTense = presentTense;
    }

    public String getDependentPast() {
        return dependentPast;
    }

    public void setDependentPast(String dependentPast) {
        this.dependentPast = dependentPast;
    }

    public String getDependentFuture() {
        return dependentFuture;
    }

    public void setDependentFuture(String dependentFuture) {
        this.dependentFuture = dependentFuture;
    }
}
