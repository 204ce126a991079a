package ru.sollenix.drabetia.view.eventbus;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * The note the user's speaking voice was found to sit on.
 */
public class SetVoiceNoteEvent {
    private final NoteSign voiceNote;

    public SetVoiceNoteEvent(NoteSign voiceNote) {
        this.voiceNote = voiceNote;
    }

    public NoteSign getVoiceNote() {
        return voiceNote;
    }
}
