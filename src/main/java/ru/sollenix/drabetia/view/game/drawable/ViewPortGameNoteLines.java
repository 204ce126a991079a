package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.sound.NoteRange;

/**
 * One row per note, highest at the top. A window as tall as the given range is shown; every other
 * note keeps a row above or below the canvas, so a voice out of the window still gets a place.
 * With a tonality, the names of notes in its scale are coloured and the others dimmed.
 */
public class ViewPortGameNoteLines implements GameNoteLines {
    private static final int[] MAJOR_SCALE = {0, 2, 4, 5, 7, 9, 11};
    private static final int[] MINOR_SCALE = {0, 2, 3, 5, 7, 8, 10};

    private final Map<NoteSign, GameNoteLine> lines = new EnumMap<>(NoteSign.class);
    private final int count;
    private NoteSign low;
    private NoteSign high;

    public ViewPortGameNoteLines(Context context, NoteRange noteRange, Tonality tonality) {
        this.low = noteRange.low();
        this.high = noteRange.high();
        this.count = high.getMidi() - low.getMidi() + 1;
        LineDrawResources lineDrawResources = new LineDrawResources(context);
        for (NoteSign noteSign : NoteSign.values()) {
            Boolean inTonality = tonality == null ? null : isInScale(noteSign, tonality);
            lines.put(noteSign, new GameNoteLine(context, noteSign, number(noteSign), count, lineDrawResources, true, inTonality));
        }
    }

    /**
     * Row 1 is the top row, the window's highest note.
     */
    private int number(NoteSign noteSign) {
        return high.getMidi() - noteSign.getMidi() + 1;
    }

    @Override
    public GameNoteLine find(NoteSign noteSign) {
        return lines.get(noteSign);
    }

    @Override
    public List<VbDrawable> drawables() {
        List<VbDrawable> shown = new ArrayList<>();
        for (NoteSign noteSign : NoteSign.notesInRange(low, high)) {
            shown.add(lines.get(noteSign));
        }
        return shown;
    }

    /**
     * A note below the window moves the window down until that note is its lowest row, a note
     * above moves it up until it is the highest; a note inside leaves it where it is.
     */
    @Override
    public void changeViewPort(NoteSign noteSign) {
        int shift = 0;
        if (noteSign.lower(low)) {
            shift = noteSign.getMidi() - low.getMidi();
        } else if (noteSign.higher(high)) {
            shift = noteSign.getMidi() - high.getMidi();
        }
        if (shift == 0) return;
        NoteSign newLow = NoteSign.fromMidi(low.getMidi() + shift);
        NoteSign newHigh = NoteSign.fromMidi(high.getMidi() + shift);
        if (newLow == null || newHigh == null) return;
        low = newLow;
        high = newHigh;
        for (Map.Entry<NoteSign, GameNoteLine> line : lines.entrySet()) {
            line.getValue().setIndex(number(line.getKey()));
        }
    }

    private static boolean isInScale(NoteSign noteSign, Tonality tonality) {
        boolean minor = tonality.name().endsWith("_MINOR");
        Tonality first = minor ? Tonality.C_MINOR : Tonality.C;
        int root = 0;
        while (root < 12 && first.transponate(root) != tonality) root++;
        int degree = ((noteSign.getMidi() - root) % 12 + 12) % 12;
        for (int step : minor ? MINOR_SCALE : MAJOR_SCALE) {
            if (step == degree) return true;
        }
        return false;
    }
}
