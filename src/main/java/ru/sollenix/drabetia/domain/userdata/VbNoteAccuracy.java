/*
 * Holds the verdicts of one note's checks and combines them into a single hit decision and a
 * compact 1/0 summary.
 */
package ru.sollenix.drabetia.domain.userdata;

public class VbNoteAccuracy {

    private Boolean tempo, tone;
    private boolean isHoldingNote;
    private boolean isShortNote;
    private boolean isHitPercent;

    /**
     * The isStartNote argument is stored as tempo, so tempo() reports the start-timing check.
     */
    public VbNoteAccuracy(boolean isHoldingNote, Boolean tone, Boolean isStartNote, boolean isShortNote, boolean isHitPercent) {
        this.isHoldingNote = isHoldingNote;
        this.tone = tone;
        this.tempo = isStartNote;
        this.isShortNote = isShortNote;
        this.isHitPercent = isHitPercent;
    }

    public Boolean tone() {
        return tone;
    }

    public Boolean tempo() {
        return tempo;
    }

    /**
     * Despite its name, this requires every condition that isHittingNote checks.
     */
    public boolean tempoAndTone() {
        return isHittingNote();
    }

    /**
     * A hit needs tone, tempo, holding and hit share all true; isShortNote takes no part. tone and
     * tempo are unboxed here, so both must be non-null.
     */
    public boolean isHittingNote() {
        return tone && tempo && isHoldingNote && isHitPercent;
    }

    @Override
    public String toString() {
        return "VbNoteAccuracy{" +
                "tone=" + tone +
                ", tempo=" + tempo +
                ", isHoldingNote=" + isHoldingNote +
                '}';
    }

    /**
     * Gives each check as 1 or 0. tempo and tone are unboxed when passed, so they must be
     * non-null.
     */
    public String getInfo() {
        return "short: " + convertBooleanToInt(isShortNote) +
                " start: " + convertBooleanToInt(tempo) +
                " dur: " + convertBooleanToInt(isHoldingNote) +
                " freq: " + convertBooleanToInt(tone) +
                " hitNote: " + convertBooleanToInt(isHitPercent);

    }

    private int convertBooleanToInt(boolean isTrue) {
        return isTrue ? 1 : 0;
    }

}
