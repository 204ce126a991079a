package ru.sollenix.drabetia.sound;

import android.util.Pair;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.ChannelEvent;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Lyrics;
import com.leff.midi.event.meta.Tempo;
import com.leff.midi.event.meta.Text;
import com.leff.midi.event.meta.TrackName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;

/**
 * An exercise as a MIDI file. The vocal track is the one named like a voice ("vocal", "voice",
 * "melody"...), or else the first track with notes; the second voice is a track named like
 * "second". Every other track is accompaniment, and channel 10 (index 9) is drums. Times come from
 * the file's tempo map. Transposing changes the file itself, so the player plays what is shown;
 * toneDifferenceFromOriginTone() remembers how far it is from the original.
 */
public class VbMidiFile {

    private static final int DRUM_CHANNEL = 9;
    /**
     * A rest at least this long before a note is a place to breathe.
     */
    private static final long BREATH_PAUSE_MS = 500;
    private static final List<String> VOCAL_NAMES = Arrays.asList("vocal", "voice", "melody", "sing", "вокал", "голос", "мелоди");
    private static final List<String> SECOND_NAMES = Arrays.asList("second", "2nd", "втор");

    private final MidiFile midiFile;
    private int toneDifference = 0;

    public VbMidiFile(MidiFile midiFile) {
        this.midiFile = midiFile;
    }

    /**
     * Reads a standard MIDI (or .kar) file; the stream is left open.
     */
    public VbMidiFile(InputStream inputStream) throws IOException {
        this(new MidiFile(inputStream));
    }

    public MidiFile getMidiFormat() {
        return midiFile;
    }

    public TickInMs tickInMs() {
        List<MidiEvent> tempos = new ArrayList<>();
        for (MidiTrack track : midiFile.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof Tempo) tempos.add(event);
            }
        }
        Collections.sort(tempos);
        List<Long> ticks = new ArrayList<>();
        List<Long> mpqns = new ArrayList<>();
        for (MidiEvent tempo : tempos) {
            ticks.add(tempo.getTick());
            mpqns.add((long) ((Tempo) tempo).getMpqn());
        }
        return new TickInMs(midiFile.getResolution(), ticks, mpqns);
    }

    public Long durationMs() {
        return tickInMs().ms(midiFile.getLengthInTicks());
    }

    public float getBpm() {
        return tickInMs().firstBpm();
    }

    public List<VbNote> vocalNoteList() {
        return notesOf(vocalTrack());
    }

    /**
     * Empty when the file has no second voice.
     */
    public List<VbNote> secondNoteList() {
        return notesOf(secondTrack());
    }

    /**
     * The vocal notes that carry a syllable of the lyrics. A file without lyrics gets its words from
     * a separate text, one per note, so then every vocal note counts.
     */
    public List<VbNote> vocalNotesWithText() {
        List<VbNote> notes = vocalNoteList();
        String[] words = stringWordFormat();
        List<VbNote> withText = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            if (!words[i].isEmpty()) withText.add(notes.get(i));
        }
        return withText.isEmpty() ? notes : withText;
    }

    /**
     * The lyric syllable sung on each vocal note, "" where there is none, without the "/" and "\"
     * line marks of .kar files.
     */
    public String[] stringWordFormat() {
        String[] lyrics = lyricsOnVocalNotes();
        String[] words = new String[lyrics.length];
        for (int i = 0; i < lyrics.length; i++) {
            words[i] = lyrics[i].replace("/", "").replace("\\", "").trim();
        }
        return words;
    }

    /**
     * The lyric events (Lyrics events, or else Text events that are not "@" headers) as written,
     * line marks included, joined per vocal note. Each lyric goes to the note starting nearest to
     * it, in order, so a syllable slightly off the note's tick still lands on that note.
     */
    public String[] lyricsOnVocalNotes() {
        List<VbNote> notes = vocalNoteList();
        String[] result = new String[notes.size()];
        Arrays.fill(result, "");
        if (notes.isEmpty()) return result;
        TickInMs tickInMs = tickInMs();
        int noteIndex = 0;
        for (MidiEvent lyric : lyricEvents()) {
            long ms = tickInMs.ms(lyric.getTick());
            while (noteIndex + 1 < notes.size()
                    && Math.abs(notes.get(noteIndex + 1).startMs() - ms) <= Math.abs(notes.get(noteIndex).startMs() - ms)) {
                noteIndex++;
            }
            result[noteIndex] += lyric instanceof Lyrics ? ((Lyrics) lyric).getText() : ((Text) lyric).getText();
        }
        return result;
    }

    private List<MidiEvent> lyricEvents() {
        List<MidiEvent> lyrics = new ArrayList<>();
        List<MidiEvent> texts = new ArrayList<>();
        for (MidiTrack track : midiFile.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof Lyrics) {
                    lyrics.add(event);
                } else if (event instanceof Text && !((Text) event).getText().startsWith("@")) {
                    texts.add(event);
                }
            }
        }
        List<MidiEvent> chosen = lyrics.isEmpty() ? texts : lyrics;
        Collections.sort(chosen);
        return chosen;
    }

    /**
     * The NoteOn and the event ending the first note of the vocal track (a NoteOff, or a NoteOn of
     * velocity 0).
     */
    public Pair<ChannelEvent, ChannelEvent> firstNoteFromVocalList() {
        return noteEventsOfVocalTrack(0);
    }

    public Pair<ChannelEvent, ChannelEvent> secondNoteFromVocalList() {
        return noteEventsOfVocalTrack(1);
    }

    private Pair<ChannelEvent, ChannelEvent> noteEventsOfVocalTrack(int index) {
        List<Pair<ChannelEvent, ChannelEvent>> pairs = notePairs(vocalTrack());
        return index < pairs.size() ? pairs.get(index) : null;
    }

    /**
     * Sets how loud the vocal melody plays: every sounding NoteOn of the vocal track gets this
     * velocity, kept within 1..127 so that no note turns into a note-off.
     */
    public VbMidiFile changeVocalTrackVolume(int velocity) {
        MidiTrack track = vocalTrack();
        if (track == null) return this;
        int clamped = Math.max(1, Math.min(127, velocity));
        for (MidiEvent event : track.getEvents()) {
            if (event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0) {
                ((NoteOn) event).setVelocity(clamped);
            }
        }
        return this;
    }

    public NoteSign lowestNoteInSingPart() {
        List<VbNote> notes = vocalNoteList();
        if (notes.isEmpty()) return NoteSign.C_4;
        NoteSign lowest = notes.get(0).sign();
        for (VbNote note : notes) {
            if (note.sign().lower(lowest)) lowest = note.sign();
        }
        return lowest;
    }

    public NoteSign highestNoteInSingPart() {
        List<VbNote> notes = vocalNoteList();
        if (notes.isEmpty()) return NoteSign.C_4;
        NoteSign highest = notes.get(0).sign();
        for (VbNote note : notes) {
            if (note.sign().higher(highest)) highest = note.sign();
        }
        return highest;
    }

    /**
     * The notes of both voices, widened alternately up and down until it spans at least
     * minNoteCount notes (or reaches the ends of the keyboard).
     */
    public NoteRange noteRangeNotLessThan(int minNoteCount) {
        List<VbNote> notes = new ArrayList<>(vocalNoteList());
        notes.addAll(secondNoteList());
        NoteSign low = NoteSign.C_4;
        NoteSign high = NoteSign.C_4;
        if (!notes.isEmpty()) {
            low = notes.get(0).sign();
            high = notes.get(0).sign();
            for (VbNote note : notes) {
                if (note.sign().lower(low)) low = note.sign();
                if (note.sign().higher(high)) high = note.sign();
            }
        }
        boolean up = true;
        while (high.getMidi() - low.getMidi() + 1 < minNoteCount
                && (high != NoteSign.H_7 || low != NoteSign.A_0)) {
            if (up && high != NoteSign.H_7) {
                high = high.plus(1);
            } else if (low != NoteSign.A_0) {
                low = low.plus(-1);
            } else {
                high = high.plus(1);
            }
            up = !up;
        }
        return new NoteRange(low, high);
    }

    /**
     * A breath before the first note and before each note that follows a rest of at least half a
     * second.
     */
    public List<VbBreathIndicator> breathIndicators(List<VbNote> notes) {
        List<VbBreathIndicator> indicators = new ArrayList<>();
        if (notes == null) return indicators;
        List<VbNote> sorted = new ArrayList<>(notes);
        Collections.sort(sorted, (a, b) -> a.startMs().compareTo(b.startMs()));
        long lastEnd = Long.MIN_VALUE;
        for (VbNote note : sorted) {
            if (lastEnd == Long.MIN_VALUE || note.startMs() - lastEnd >= BREATH_PAUSE_MS) {
                indicators.add(new VbBreathIndicator(note));
            }
            lastEnd = Math.max(lastEnd, note.endMsInclusive());
        }
        return indicators;
    }

    /**
     * For each of partCount equal parts of the exercise, the share of vocal notes sounding in it,
     * in percent of the busiest part.
     */
    public List<Integer> equalizerProgress(int partCount) {
        return new EqualizerProgress(vocalNoteList(), partCount, durationMs()).percentageList();
    }

    public int toneDifferenceFromOriginTone() {
        return toneDifference;
    }

    /**
     * Back to the original key.
     */
    public VbMidiFile reset() {
        if (toneDifference != 0) {
            transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(-toneDifference);
        }
        return this;
    }

    public VbMidiFile resetIfToneDiffNotNull() {
        return toneDifference != 0 ? reset() : this;
    }

    /**
     * Moves the voices by semitones. The accompaniment moves to the same key but stays within half
     * an octave of where it was written (a move of 7 takes it 5 down), and drums do not move.
     */
    public VbMidiFile transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(int semitones) {
        int newDifference = toneDifference + semitones;
        int instrumentShift = withinOctave(newDifference) - withinOctave(toneDifference);
        MidiTrack vocal = vocalTrack();
        MidiTrack second = secondTrack();
        for (MidiTrack track : midiFile.getTracks()) {
            int shift = track == vocal || track == second ? semitones : instrumentShift;
            if (shift == 0) continue;
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof NoteOn && ((NoteOn) event).getChannel() != DRUM_CHANNEL) {
                    ((NoteOn) event).setNoteValue(clampNote(((NoteOn) event).getNoteValue() + shift));
                } else if (event instanceof NoteOff && ((NoteOff) event).getChannel() != DRUM_CHANNEL) {
                    ((NoteOff) event).setNoteValue(clampNote(((NoteOff) event).getNoteValue() + shift));
                }
            }
        }
        toneDifference = newDifference;
        return this;
    }

    /**
     * Transposes so that the middle of the sung part meets the middle of the singer's range, then
     * moves up if the lowest sung note would still lie below the singer's lowest note.
     */
    public VbMidiFile fitToVocalRangeExceptInstruments(VbVocalRange vocalRange) {
        int singerLow = vocalRange.getLowNote().getMidi();
        int singerMiddle = (singerLow + vocalRange.getHighNote().getMidi()) / 2;
        int songLow = lowestNoteInSingPart().getMidi();
        int songMiddle = (songLow + highestNoteInSingPart().getMidi()) / 2;
        int offset = singerMiddle - songMiddle;
        if (songLow + offset < singerLow) {
            offset += singerLow - (songLow + offset);
        }
        return transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(offset);
    }

    private static int withinOctave(int semitones) {
        int shift = ((semitones % 12) + 12) % 12;
        return shift > 5 ? shift - 12 : shift;
    }

    private static int clampNote(int note) {
        return Math.max(0, Math.min(127, note));
    }

    private MidiTrack vocalTrack() {
        List<MidiTrack> withNotes = tracksWithNotes();
        for (MidiTrack track : withNotes) {
            String name = trackName(track);
            if (matches(name, VOCAL_NAMES) && !matches(name, SECOND_NAMES)) return track;
        }
        for (MidiTrack track : withNotes) {
            if (!matches(trackName(track), SECOND_NAMES)) return track;
        }
        return null;
    }

    private MidiTrack secondTrack() {
        MidiTrack vocal = vocalTrack();
        for (MidiTrack track : tracksWithNotes()) {
            if (track != vocal && matches(trackName(track), SECOND_NAMES)) return track;
        }
        return null;
    }

    private List<MidiTrack> tracksWithNotes() {
        List<MidiTrack> tracks = new ArrayList<>();
        for (MidiTrack track : midiFile.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof NoteOn && ((NoteOn) event).getChannel() != DRUM_CHANNEL) {
                    tracks.add(track);
                    break;
                }
            }
        }
        return tracks;
    }

    private static String trackName(MidiTrack track) {
        for (MidiEvent event : track.getEvents()) {
            if (event instanceof TrackName) return ((TrackName) event).getText().toLowerCase(Locale.ROOT);
        }
        return "";
    }

    private static boolean matches(String name, List<String> words) {
        for (String word : words) {
            if (name.contains(word)) return true;
        }
        return false;
    }

    /**
     * Each NoteOn paired with the event that ends it: a NoteOff or a NoteOn of velocity 0 for the
     * same key and channel, or a new NoteOn of that key. Notes still open at the end are dropped.
     * Drums are left out.
     */
    private List<Pair<ChannelEvent, ChannelEvent>> notePairs(MidiTrack track) {
        List<Pair<ChannelEvent, ChannelEvent>> pairs = new ArrayList<>();
        if (track == null) return pairs;
        Map<Integer, NoteOn> open = new HashMap<>();
        for (MidiEvent event : track.getEvents()) {
            if (event instanceof NoteOn && ((NoteOn) event).getChannel() != DRUM_CHANNEL) {
                NoteOn noteOn = (NoteOn) event;
                int key = noteOn.getChannel() * 128 + noteOn.getNoteValue();
                NoteOn started = open.remove(key);
                if (started != null) pairs.add(new Pair<>(started, noteOn));
                if (noteOn.getVelocity() > 0) open.put(key, noteOn);
            } else if (event instanceof NoteOff && ((NoteOff) event).getChannel() != DRUM_CHANNEL) {
                NoteOff noteOff = (NoteOff) event;
                NoteOn started = open.remove(noteOff.getChannel() * 128 + noteOff.getNoteValue());
                if (started != null) pairs.add(new Pair<>(started, noteOff));
            }
        }
        Collections.sort(pairs, (a, b) -> a.first.compareTo(b.first));
        return pairs;
    }

    private List<VbNote> notesOf(MidiTrack track) {
        TickInMs tickInMs = tickInMs();
        List<VbNote> notes = new ArrayList<>();
        for (Pair<ChannelEvent, ChannelEvent> pair : notePairs(track)) {
            NoteSign sign = NoteSign.fromMidi(((NoteOn) pair.first).getNoteValue());
            if (sign == null) continue;
            long startMs = tickInMs.ms(pair.first.getTick());
            long endMs = tickInMs.ms(pair.second.getTick());
            notes.add(new VbNote(sign, startMs, endMs - startMs));
        }
        return notes;
    }
}
