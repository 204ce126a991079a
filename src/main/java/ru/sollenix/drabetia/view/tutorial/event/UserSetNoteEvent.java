package ru.sollenix.drabetia.view.tutorial.event;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The user picked the low or the high end of their range.
 */
public class UserSetNoteEvent {
    private final Type type;
    private final NoteSign note;

    public UserSetNoteEvent(Type type, NoteSign note) {
        this.type = type;
        this.note = note;
    }

    public Type getType() {
        return type;
    }

    public NoteSign getNote() {
        return note;
    }

    public enum Type {
        LOW, HIGH
    }
}
