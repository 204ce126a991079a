package ru.sollenix.drabetia.domain.text;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.utils.MidiTextToWordsOnNotes;

/**
 * The lyrics of an exercise as timed lines. Each syllable is timed by the vocal note it is sung
 * on, and a line ends when its last note ends.
 */
public class KaraokeText {

    private final List<TextRow> rows;

    private KaraokeText(List<TextRow> rows) {
        this.rows = rows;
    }

    public static KaraokeText empty() {
        return new KaraokeText(new ArrayList<>());
    }

    /**
     * Lines from the lyrics inside a .kar file. A syllable starting with "/" or "\" begins a new
     * line; the spaces between words are part of the syllables. Notes without a syllable extend
     * the current line.
     */
    public static KaraokeText fromKarTextForRecycler(VbMidiFile midiFile) {
        List<VbNote> notes = midiFile.vocalNoteList();
        String[] lyrics = midiFile.lyricsOnVocalNotes();
        RowBuilder builder = new RowBuilder();
        for (int i = 0; i < notes.size(); i++) {
            String lyric = lyrics[i];
            if (lyric.isEmpty()) {
                builder.extend(notes.get(i));
                continue;
            }
            if (lyric.startsWith("/") || lyric.startsWith("\\")) builder.newRow();
            builder.add(lyric.replace("/", "").replace("\\", ""), notes.get(i));
        }
        return new KaraokeText(builder.finish());
    }

    /**
     * Lines from an exercise text sung one word (or hyphenated syllable) per vocal note, in order.
     * A word starting with "/" or "\", or on a new text line, begins a new line of lyrics. Words
     * beyond the last note are left out.
     */
    public static KaraokeText fromMidiText(VbMidiFile midiFile, String midiText) {
        List<VbNote> notes = midiFile.vocalNoteList();
        MidiTextToWordsOnNotes text = new MidiTextToWordsOnNotes(midiText);
        String[] words = text.words();
        List<Boolean> lineStarts = text.lineStarts();
        RowBuilder builder = new RowBuilder();
        for (int i = 0; i < words.length && i < notes.size(); i++) {
            if (lineStarts.get(i)) builder.newRow();
            String word = words[i];
            String piece = word.endsWith("-") ? word.substring(0, word.length() - 1) : word + " ";
            builder.add(piece, notes.get(i));
        }
        return new KaraokeText(builder.finish());
    }

    public List<TextRow> getAllRows() {
        return rows;
    }

    private static class RowBuilder {
        private final List<TextRow> rows = new ArrayList<>();
        private final List<String> pieces = new ArrayList<>();
        private final List<Long> starts = new ArrayList<>();
        private long endMs;

        void add(String piece, VbNote note) {
            pieces.add(piece);
            starts.add(note.startMs());
            endMs = note.endMsInclusive();
        }

        void extend(VbNote note) {
            if (!pieces.isEmpty()) endMs = note.endMsInclusive();
        }

        void newRow() {
            if (!pieces.isEmpty() && !String.join("", pieces).trim().isEmpty()) {
                rows.add(new TextRow(pieces, starts, endMs));
            }
            pieces.clear();
            starts.clear();
        }

        List<TextRow> finish() {
            newRow();
            return rows;
        }
    }
}
