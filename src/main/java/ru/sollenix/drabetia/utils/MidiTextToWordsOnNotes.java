package ru.sollenix.drabetia.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an exercise text into the words sung one per note. Words are separated by spaces and
 * line breaks, and a hyphen splits a word into syllables that keep the hyphen ("мо-ре" gives
 * "мо-" and "ре"). "/" and "\" mark the start of a new line of lyrics and are not part of a word.
 */
public class MidiTextToWordsOnNotes {

    private final List<String> words = new ArrayList<>();
    private final List<Boolean> lineStarts = new ArrayList<>();

    public MidiTextToWordsOnNotes(String text) {
        if (text == null) return;
        boolean newLine = false;
        for (String line : text.split("\\r?\\n")) {
            newLine = true;
            for (String token : line.trim().split("\\s+")) {
                if (token.startsWith("/") || token.startsWith("\\")) newLine = true;
                String clean = token.replace("/", "").replace("\\", "");
                int from = 0;
                while (from < clean.length()) {
                    int hyphen = clean.indexOf('-', from);
                    int to = hyphen < 0 ? clean.length() : hyphen + 1;
                    String syllable = clean.substring(from, to);
                    if (!syllable.replace("-", "").isEmpty()) {
                        words.add(syllable);
                        lineStarts.add(newLine);
                        newLine = false;
                    }
                    from = to;
                }
            }
        }
    }

    public String[] words() {
        return words.toArray(new String[0]);
    }

    /**
     * For each word, whether it begins a new line of lyrics.
     */
    public List<Boolean> lineStarts() {
        return lineStarts;
    }
}
