package ru.sollenix.drabetia.sound;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The notes heard during the last longNoteMs. allSame() holds once one note has filled the whole
 * window, so a note must be held for longNoteMs before it counts.
 */
public class LastNotes {
    private final long longNoteMs;
    private final List<Long> times = new ArrayList<>();
    private final List<NoteSign> notes = new ArrayList<>();

    public LastNotes(Long longNoteMs) {
        this.longNoteMs = longNoteMs == null ? 0 : longNoteMs;
    }

    /**
     * Drops every note older than the window, except the latest of those, which still tells what
     * sounded at the window's start.
     */
    public synchronized void add(NoteSign noteSign) {
        long now = System.currentTimeMillis();
        times.add(now);
        notes.add(noteSign);
        while (times.size() > 1 && times.get(1) <= now - longNoteMs) {
            times.remove(0);
            notes.remove(0);
        }
    }

    public synchronized boolean allSame() {
        if (notes.isEmpty()) return false;
        long last = times.get(times.size() - 1);
        if (times.get(0) > last - longNoteMs) return false;
        for (NoteSign note : notes) {
            if (note != notes.get(0)) return false;
        }
        return true;
    }
}
