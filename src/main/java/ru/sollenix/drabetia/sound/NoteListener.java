package ru.sollenix.drabetia.sound;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * Receives a note once it has been held steadily; it is called on the dispatcher's thread.
 */
public interface NoteListener {
    void change(NoteSign noteSign);
}
