package com.evdarex.verbblitz;

import java.util.ArrayList;

/**
 * English forms for the glosses and sentences of a verb table. A bar in an English infinitive,
 * as in "look| at", ends the word that is inflected; what follows it is kept unchanged.
 */
public class English {

    /**
     * For example, "walk" gives "walking", "make" "making", "see" "seeing" and "die" "dying".
     */
    public static String createEnglishGerund(String englishInfinitive) {
        String[] parts = splitAtBar(englishInfinitive);
        String e = parts[0];
        String gerund;

        if (e.endsWith("ie")) {
            gerund = e.substring(0, e.length() - 2) + "ying";
        } else if (e.endsWith("e") && !e.endsWith("ee") && !e.equalsIgnoreCase("be")) {
            gerund = e.substring(0, e.length() - 1) + "ing";
        } else {
            gerund = e + "ing";
        }

        return gerund + parts[1];
    }

    /**
     * One "pronoun form" sentence for each pronoun. The third person singular, index 2, takes -s,
     * -es or -ies, and "be" has its own forms.
     */
    public static ArrayList<String> createEnglishPresentTense(String englishInfinitive, String[] pronouns) {
        ArrayList<String> sentences = new ArrayList<String>();
        String[] parts = splitAtBar(englishInfinitive);
        String[] toBe = {"am", "are", "is", "are", "are", "are"};

        for (int i = 0; i < pronouns.length; i++) {
            String form = parts[0];
            if (form.equalsIgnoreCase("be")) {
                form = toBe[i];
            } else if (i == 2) {
                form = thirdPersonSingular(form);
            }
            sentences.add(pronouns[i] + " " + form + parts[1]);
        }

        return sentences;
    }

    /**
     * One "pronoun past" sentence for each pronoun; "was" becomes "were" for all but I and
     * he/she.
     */
    public static ArrayList<String> createEnglishPastTense(String simplePast, String[] pronouns) {
        ArrayList<String> sentences = new ArrayList<String>();
        String past = simplePast.replace("|", "");

        for (int i = 0; i < pronouns.length; i++) {
            String form = past;
            if (past.equalsIgnoreCase("was") && i != 0 && i != 2) form = "were";
            sentences.add(pronouns[i] + " " + form);
        }

        return sentences;
    }

    /**
     * The regular past, which Verb also uses for a missing English past participle.
     */
    public static String createRegularSimplePast(String englishInfinitive) {
        String[] parts = splitAtBar(englishInfinitive);
        String e = parts[0];
        int eLen = e.length();
        String past;

        // For example, "bake" becomes "baked". The stem must not be empty, or substring throws.
        if (e.substring(eLen - 1).equalsIgnoreCase("e")) {
            past = e + "d";
        } else {
            // For example, "carry" becomes "carried" but "play" becomes "played". A one-letter
            // stem "y" throws here.
            if (e.substring(eLen - 1).equalsIgnoreCase("y") &&
                    "aeiou".indexOf(e.substring(eLen - 2, eLen - 1)) < 0) {
                // change y -> ied
                past = e.substring(0, eLen - 1) + "ied";
            } else {
                // For example, "walk" becomes "walked".
                past = e + "ed";
            }
        }

        return past + parts[1];
    }

    private static String thirdPersonSingular(String e) {
        int eLen = e.length();
        if (e.endsWith("s") || e.endsWith("x") || e.endsWith("z") || e.endsWith("ch")
                || e.endsWith("sh") || e.endsWith("o")) {
            return e + "es";
        }
        if (e.endsWith("y") && "aeiou".indexOf(e.charAt(eLen - 2)) < 0) {
            return e.substring(0, eLen - 1) + "ies";
        }
        return e + "s";
    }

    // The word before the bar, and the rest after it ("" when there is no bar)
    private static String[] splitAtBar(String englishInfinitive) {
        int bar = englishInfinitive.indexOf("|");
        if (bar < 0) return new String[] {englishInfinitive, ""};
        return new String[] {englishInfinitive.substring(0, bar), englishInfinitive.substring(bar + 1)};
    }
}
