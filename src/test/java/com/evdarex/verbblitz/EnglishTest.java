package com.evdarex.verbblitz;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class EnglishTest {

    private final String[] pronouns = {"I", "you", "he/she", "we", "you", "they"};

    @Test
    public void formsFollowTheSpellingRulesAndKeepWhatFollowsTheBar() {
        assertEquals("walking", English.createEnglishGerund("walk"));
        assertEquals("making", English.createEnglishGerund("make"));
        assertEquals("seeing", English.createEnglishGerund("see"));
        // "be" ends in e but is left out of the drop-the-e rule, so it gives "being", not "bing".
        assertEquals("being", English.createEnglishGerund("be"));
        // The "ie" test comes before the e rule, so "die" keeps "d" and adds "ying".
        assertEquals("dying", English.createEnglishGerund("die"));
        // The stem "look" takes the ending and " at", with its space, is appended after it.
        assertEquals("looking at", English.createEnglishGerund("look| at"));

        assertEquals(List.of("I walk", "you walk", "he/she walks", "we walk", "you walk", "they walk"),
                English.createEnglishPresentTense("walk", pronouns));
        assertEquals("he/she watches", English.createEnglishPresentTense("watch", pronouns).get(2));
        assertEquals("he/she goes", English.createEnglishPresentTense("go", pronouns).get(2));
        // r before the final y is not a vowel, so "carr" takes "ies"; in "play" the a keeps plain
        // "s".
        assertEquals("he/she carries", English.createEnglishPresentTense("carry", pronouns).get(2));
        assertEquals("he/she plays", English.createEnglishPresentTense("play", pronouns).get(2));
        assertEquals("he/she looks at", English.createEnglishPresentTense("look| at", pronouns).get(2));
        assertEquals(List.of("I am", "you are", "he/she is", "we are", "you are", "they are"),
                English.createEnglishPresentTense("be", pronouns));

        // Only indexes 0 and 2 keep "was".
        assertEquals(List.of("I was", "you were", "he/she was", "we were", "you were", "they were"),
                English.createEnglishPastTense("was", pronouns));
        // The past tense drops the bar instead of splitting at it.
        assertEquals(List.of("I looked at", "you looked at", "he/she looked at", "we looked at", "you looked at",
                "they looked at"), English.createEnglishPastTense("looked| at", pronouns));

        assertEquals("baked", English.createRegularSimplePast("bake"));
        assertEquals("carried", English.createRegularSimplePast("carry"));
        assertEquals("played", English.createRegularSimplePast("play"));
        assertEquals("walked", English.createRegularSimplePast("walk"));
        assertEquals("looked at", English.createRegularSimplePast("look| at"));
    }
}
