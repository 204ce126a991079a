package ru.sollenix.drabetia.sound;

import ru.sollenix.drabetia.domain.userdata.VbNote;

/**
 * The stretch of the exercise shown on screen. The play line sits at a third of the width, so the
 * window reaches a third of visibleMs into the past and two thirds into the future.
 */
public class VisibleScreen {

    private static final float PLAY_LINE = 0.333f;

    private final Long visibleMs;
    private final TickInMs tickInMs;

    public VisibleScreen(Long visibleMs, TickInMs tickInMs) {
        this.visibleMs = visibleMs;
        this.tickInMs = tickInMs;
    }

    public Long getVisibleMs() {
        return visibleMs;
    }

    public long leftMs(Long currentMs) {
        return currentMs - (long) (visibleMs * PLAY_LINE);
    }

    public long rightMs(Long currentMs) {
        return leftMs(currentMs) + visibleMs;
    }

    public boolean isVisible(Long currentMs, VbNote note) {
        return overlaps(currentMs, note.startMs(), note.endMsInclusive());
    }

    public boolean isVisible(Long currentMs, VbChord chord) {
        return overlaps(currentMs, chord.startMs(), chord.startMs() + chord.durationMs());
    }

    /**
     * An indicator is drawn just before its note, so it is visible while the note's start is.
     */
    public boolean isVisible(Long currentMs, VbBreathIndicator indicator) {
        long start = indicator.getNearestNote().startMs();
        return start >= leftMs(currentMs) && start <= rightMs(currentMs);
    }

    /**
     * Visible and already begun: the note starts at or before the play line.
     */
    public boolean isVisibleInLeftSide(Long currentMs, VbNote note) {
        return note.startMs() <= currentMs && note.endMsInclusive() >= leftMs(currentMs);
    }

    private boolean overlaps(Long currentMs, long start, long end) {
        return start <= rightMs(currentMs) && end >= leftMs(currentMs);
    }
}
