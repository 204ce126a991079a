package ru.sollenix.drabetia.domain.firebase;

import ru.sollenix.drabetia.sound.VbMidiFile;

/**
 * Receives an exercise's MIDI file once it is loaded; null when it could not be loaded.
 */
public interface MidiFileFetcher {
    void fetched(VbMidiFile file);
}
