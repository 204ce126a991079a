/*
 * Rewrites the notes of an exercise's MIDI data into a slide warm-up over a note range. The first
 * track that has a NoteOn loses all its NoteOn and NoteOff events. New notes are then appended one
 * at a time, each placed after the last event already in the track, so the call order fixes the
 * melody. The first two vocal notes serve as templates. The tick span between the two events of
 * each pair sets the note length, and the pair's events supply the channel and velocity.
 */
package ru.sollenix.drabetia.sound;

import android.util.Pair;

import com.annimon.stream.Stream;
import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;

import java.util.TreeSet;

import ru.sollenix.drabetia.domain.music.NoteSign;

/**
 * Generator of slide warmup
 */
public class SlideWarmUp {

    private final VbMidiFile midiFile;

    /**
     * Gaps are counted in template note lengths. FIRST_GAP leaves four empty note lengths before
     * the opening note, and MIDDLE_GAP leaves one before a repeated end note.
     */
    private static final int NO_GAP = 0;
    private static final int MIDDLE_GAP = 1;
    private static final int FIRST_GAP = 4;

    public SlideWarmUp(VbMidiFile midiFile) {
        this.midiFile = midiFile;
    }

    /**
     * With low L and high H the sequence is: L, then L+1..H-1 rising, H, H, then H-1..L+1 falling,
     * L, L. It then rises and falls once more and ends on L. The end notes use the first template
     * and the inner steps use the second.
     */
    public void generateByTwoFirstNotes(NoteRange range) {

        MidiTrack midiTrack = firstTrackWithNotes(midiFile.getMidiFormat());
        Pair<ChannelEvent, ChannelEvent> firstNote = midiFile.firstNoteFromVocalList();
        Pair<ChannelEvent, ChannelEvent> secondNote = midiFile.secondNoteFromVocalList();
        // The template pairs are read before removal. Later steps use only their ticks, channel
        // and velocity.
        removeAllNotes(midiTrack);

        createNoteWithGapBefore(midiTrack, firstNote, range.low(), FIRST_GAP);
        createStairsOfNoteFromLowToHigh(midiTrack, secondNote, range.low().plus(1), range.high().plus(-1));
        createNoteWithGapBefore(midiTrack, firstNote, range.high(), NO_GAP);
        createNoteWithGapBefore(midiTrack, firstNote, range.high(), MIDDLE_GAP);
        createStairsOfNoteFromHighToLow(midiTrack, secondNote, range.low().plus(1), range.high().plus(-1));
        createNoteWithGapBefore(midiTrack, firstNote, range.low(), NO_GAP);
        createNoteWithGapBefore(midiTrack, firstNote, range.low(), MIDDLE_GAP);
        createStairsOfNoteFromLowToHigh(midiTrack, secondNote, range.low().plus(1), range.high().plus(-1));
        createNoteWithGapBefore(midiTrack, firstNote, range.high(), NO_GAP);
        createNoteWithGapBefore(midiTrack, firstNote, range.high(), MIDDLE_GAP);
        createStairsOfNoteFromHighToLow(midiTrack, secondNote, range.low().plus(1), range.high().plus(-1));
        createNoteWithGapBefore(midiTrack, firstNote, range.low(), NO_GAP);


    }

    private void createStairsOfNoteFromHighToLow(MidiTrack midiTrack, Pair<ChannelEvent, ChannelEvent> note,
                                                 NoteSign noteFrom, NoteSign noteTo) {
        // Sorted by descending MIDI number to walk downward. A null range gives an empty stream,
        // so nothing is added.
        Stream.ofNullable(NoteSign.notesInRange(noteFrom, noteTo))
                .sorted((o1, o2) -> o2.getMidi().compareTo(o1.getMidi()))
                .forEach(noteSign -> createNoteWithGapBefore(midiTrack, note, noteSign, NO_GAP));
    }

    private void createStairsOfNoteFromLowToHigh(MidiTrack midiTrack, Pair<ChannelEvent, ChannelEvent> note,
                                                 NoteSign noteFrom, NoteSign noteTo) {
        // The rising order depends on the order notesInRange returns.
        Stream.ofNullable(NoteSign.notesInRange(noteFrom, noteTo))
                .forEach(noteSign -> createNoteWithGapBefore(midiTrack, note, noteSign, NO_GAP));
    }

    private void createNoteWithGapBefore(MidiTrack midiTrack, Pair<ChannelEvent, ChannelEvent> note, NoteSign noteSign, int gapBefore) {
        // The track must keep at least one event after note removal, because TreeSet.last throws
        // on an empty set. Example: last tick 960, template length 480, gapBefore 1 gives NoteOn
        // at 1440 and NoteOff at 1920.
        long lastEventTick = midiTrack.getEvents().last().getTick();
        long tickBetween = note.second.getTick() - note.first.getTick();
        midiTrack.insertEvent(new NoteOn(lastEventTick + tickBetween * gapBefore, note.first.getChannel(),
                noteSign.getMidi(), getVelocity(note.first)));
        midiTrack.insertEvent(new NoteOff(lastEventTick + tickBetween * gapBefore + tickBetween, note.second.getChannel(),
                noteSign.getMidi(), getVelocity(note.second)));
    }

    private int getVelocity(ChannelEvent onNote) {
        // Only NoteOn and NoteOff are expected here. Any other event type would fail the cast.
        if (onNote instanceof NoteOn) {
            return ((NoteOn) onNote).getVelocity();
        } else {
            return ((NoteOff) onNote).getVelocity();
        }
    }

    private void removeAllNotes(MidiTrack midiTrack) {
        // Copied into a list first, so events are not removed from the TreeSet while it is being
        // iterated.
        Stream.ofNullable(Stream.ofNullable(midiTrack.getEvents()).toList())
                .filter(event -> event instanceof NoteOn || event instanceof NoteOff)
                .forEach(midiTrack::removeEvent);
    }

    private MidiTrack firstTrackWithNotes(MidiFile midiFormat) {
        // get() throws if no track contains a NoteOn.
        return Stream.ofNullable(midiFormat.getTracks())
                .filter(midiTrack -> hasNotes(midiTrack.getEvents()))
                .findFirst()
                .get();
    }

    private boolean hasNotes(TreeSet<MidiEvent> events) {
        return Stream.ofNullable(events)
                .anyMatch(event -> event instanceof NoteOn);
    }
}
