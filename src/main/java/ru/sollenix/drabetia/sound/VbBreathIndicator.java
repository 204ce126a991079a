package ru.sollenix.drabetia.sound;

import ru.sollenix.drabetia.domain.userdata.VbNote;

/**
 * A place to take a breath: the rest before nearestNote.
 */
public class VbBreathIndicator {
    private final VbNote nearestNote;

    public VbBreathIndicator(VbNote nearestNote) {
        this.nearestNote = nearestNote;
    }

    public VbNote getNearestNote() {
        return nearestNote;
    }
}
