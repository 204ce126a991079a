package ru.sollenix.drabetia.domain.firebase;

import ru.sollenix.drabetia.sound.VbMidiFile;

/**
 * Receives an exercise's MIDI file once it is ready to be sung.
 */
public interface GenerateListener {
    void generated(VbMidiFile midiFile);
}
