package ru.sollenix.drabetia.view.voicerange;

import ru.sollenix.drabetia.sound.Pitch;

/**
 * A pitch heard by the microphone while the voice range is being found.
 */
public class DispatcherNoteEvent {
    private final Pitch pitch;

    public DispatcherNoteEvent(Pitch pitch) {
        this.pitch = pitch;
    }

    public Pitch getPitch() {
        return pitch;
    }
}
