/*
 * Describes one expected note by its sign, start and duration in milliseconds, and checks a sung
 * trace of VbVoice samples, each with a time and a pitch, against it. Separate checks cover tone,
 * start timing, how long the voice was held and the share of matching samples. Timing checks use
 * startMs and durationMs, while pitch checks defer to NoteSign.isCloseEnough. isPlayed is false
 * after the three-argument constructor but null after the no-argument one.
 */
package ru.sollenix.drabetia.domain.userdata;

import android.util.Log;

import com.annimon.stream.Stream;
import com.leff.midi.event.NoteOn;

import java.util.List;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sound.VbVoice;

public class VbNote {

    private NoteSign note;
    private Long durationMs;
    private Long startMs;
    private Boolean isPlayed;

    public VbNote() {
    }

    public VbNote(NoteSign note, Long startMs, Long durationMs) {
        this.note = note;
        this.startMs = startMs;
        this.durationMs = durationMs;
        isPlayed = false;
    }

    public NoteSign sign() {
        return note;
    }

    public Long durationMs() {
        return durationMs;
    }

    public Long startMs() {
        return startMs;
    }

    public Long endMsInclusive() {
        return startMs + durationMs;
    }

    /**
     * Compares startMs with the MIDI event's tick, and the sign's MIDI number with the event's
     * note value, so both values must be on the same time scale.
     */
    public boolean equalsToNoteOn(NoteOn noteOn) {
        return this.startMs().equals(noteOn.getTick()) && this.sign().getMidi().equals(noteOn.getNoteValue());
    }

    /**
     * The window runs from one duration before the start to two durations after it. A note
     * starting at 1000 with duration 200 accepts ticks 800 to 1400, which is 200 ms past its end.
     */
    public boolean isInAccuracyInterval(Long tick) {
        return tick >= startMs - durationMs && tick <= startMs + (durationMs * 2);
    }

    /**
     * Passes if any sample lies within shortNoteLatencyMsFactor on either side of the start; a
     * factor of 100 and a start of 1000 build the interval 900 to 1100.
     */
    public Boolean isVoiceInTempo(long shortNoteLatencyMsFactor, List<VbVoice> voiceNotePart) {
            NumberInterval<Long> timeSpan = new NumberInterval<>(startMs - shortNoteLatencyMsFactor, startMs + shortNoteLatencyMsFactor);
            return isFirstCondition(voiceNotePart, timeSpan);
    }

    /**
     * Strict comparisons mean that notes which only touch do not intersect: spans 0-100 and
     * 100-200 give 100 > 100, which is false.
     */
    public boolean intersect(VbNote vbNote) {
        return this.endMsInclusive() > vbNote.startMs() && this.startMs < vbNote.endMsInclusive();
    }

    private boolean isSecondCondition(List<VbVoice> voiceNotePart, NumberInterval<Long> timeSpan) {
        Stream<Float> stream = Stream.ofNullable(voiceNotePart).filter(vbVoice -> timeSpan.contains(vbVoice.ms())).map(VbVoice::pitchInHz);
        Float maxPitch = stream.max(Float::compareTo).orElse(null);
        if (maxPitch == null) return false;
        Float minPitch = stream.min(Float::compareTo).orElse(null);
        if (minPitch == null) return false;
        return maxPitch - minPitch >= this.note.closestNoteFrequencyHzDifference() / 2;
    }

    private boolean isFirstCondition(List<VbVoice> voiceNotePart, NumberInterval<Long> timeSpan) {
        return Stream.ofNullable(voiceNotePart).anyMatch(vbVoice -> timeSpan.contains(vbVoice.ms()));
    }

    /**
     * Only whether some sample matches is used; the collected times are not read.
     */
    public Boolean isVoiceInTone(Float singNoteFreqSimplicity, float freq, List<VbVoice> voiceNotePart) {
        List<Long> ticks = Stream.ofNullable(voiceNotePart).filter(vbVoice ->
                note.isCloseEnough(vbVoice.pitchInHz(), freq, singNoteFreqSimplicity)).map(VbVoice::ms).toList();
        return !ticks.isEmpty();
    }

    /**
     * target is the sample count times hitPercent, truncated: 10 samples at 0.75 give 7, so at
     * least 7 samples must match. A null list or a list with no matching sample returns false
     * before the sizes are read, even where target would be 0.
     */
    public Boolean isHitPercent(Float singNoteFreqSimplicity, float freq, List<VbVoice> voiceNotePart, double hitPercent) {
        List<Long> ticks = Stream.ofNullable(voiceNotePart).filter(vbVoice ->
                note.isCloseEnough(vbVoice.pitchInHz(), freq, singNoteFreqSimplicity)).map(VbVoice::ms).toList();

        if (ticks.isEmpty()) {
            return false;
        }

        int ticksSize = ticks.size();
        int allSize = voiceNotePart.size();
        int target = (int) (allSize * hitPercent);

        Log.e(VbNote.class.getSimpleName(), "ticksSize: " + ticksSize + " allSize: " + allSize + " targetPercent: " + hitPercent + " target: " + target);
        return ticksSize >= target;
    }

    /**
     * Unlike isVoiceInTempo, this counts only samples at or after the start, up to
     * shortNoteLatencyMsFactor later, with both ends inclusive; a start of 1000 and a factor of
     * 100 accept 1000 to 1100.
     */
    public boolean isStartNote(long shortNoteLatencyMsFactor, List<VbVoice> voiceNotePart) {
        long maxVoiceStartNote = shortNoteLatencyMsFactor + startMs;

        for (VbVoice vbVoice : voiceNotePart) {
            if (vbVoice.ms() >= startMs && maxVoiceStartNote >= vbVoice.ms()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sorts the samples by time and requires the span from the first to the last to be at least
     * percent of the duration; a duration of 1000 at 0.5 needs 500 ms. A single sample spans 0.
     */
    public boolean isHoldingNote(double percent, List<VbVoice> voiceNotePart) {
        List<VbVoice> vbVoices = Stream.ofNullable(voiceNotePart).sortBy(VbVoice::ms).toList();
        if (vbVoices.isEmpty()) return false;
        long voiceDuration = vbVoices.get(vbVoices.size() - 1).ms() - vbVoices.get(0).ms();
        return durationMs * percent <= voiceDuration;
    }

    public void setPlayed() {
        this.isPlayed = true;
    }

    public boolean containMs(Long currentTick) {
        return new NumberInterval<Long>(startMs, startMs + durationMs).contains(currentTick);
    }

    public Boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(Boolean played) {
        isPlayed = played;
    }

    @Override
    public String toString() {
        return "VbNote{" +
                "note=" + note +
                ", durationMs=" + durationMs +
                ", startMs=" + startMs +
                '}';
    }

    /**
     * A note counts as short when its duration is no more than shortNotesMs.
     */
    public boolean isShortNote(long shortNotesMs) {
        return shortNotesMs >= durationMs;
    }
}
