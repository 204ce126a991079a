/*
 * Assembles a ready game adapter from a parsed MIDI file. Each factory method sizes the visible
 * time window from the screen width and a stored scroll rate, builds static content from the
 * file's note range with a resource minimum, and builds dynamic content from the vocal and second
 * note lists, breath indicators, tick timing, a text array and the song duration. The methods
 * differ only in where the text comes from (separate lyric text parsed by MidiTextToWordsOnNotes,
 * or the file's own word formats), whether chords are passed, and whether the clever-singing
 * content and adapter are used. Each call makes its own Fps, VisibleScreen and content objects, so
 * separate adapters share only the passed progress objects.
 */
package ru.sollenix.drabetia.view.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.TickInMs;
import ru.sollenix.drabetia.sound.VbChord;
import ru.sollenix.drabetia.sound.VbExerciseProgress;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.sound.VisibleScreen;
import ru.sollenix.drabetia.sound.VoiceProgress;
import ru.sollenix.drabetia.utils.MidiTextToWordsOnNotes;
import ru.sollenix.drabetia.view.game.drawable.CleverSingingDynamicContent;
import ru.sollenix.drabetia.view.game.drawable.GameDynamicContent;
import ru.sollenix.drabetia.view.game.drawable.GameStaticContent;

public class GameAdapterFactory {

    /**
     * Chords are always empty here, and the text per note comes from parsing the separately
     * supplied midiText.
     */
    public static GameAdapter createAdapterWithoutChords(Context context,
                                                         VbMidiFile midiFile,
                                                         VoiceProgress voiceProgress,
                                                         String midiText,
                                                         VbExerciseProgress vbExerciseProgress) {
        Long visibleMs = calculateVisibleMs(context);
        TickInMs tickInMs = midiFile.tickInMs();

        int minNoteCountVertical = context.getResources().getInteger(R.integer.minimumNoteCountVertical);
        // The resource minimum for vertical note count is passed into the file's range
        // calculation, and the resulting range sets up the static content.
        GameStaticContent gameStaticContent = new GameStaticContent(context, midiFile.noteRangeNotLessThan(minNoteCountVertical));
        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, tickInMs);
        // The vocal list is fetched once and reused both as content and as input to
        // breathIndicators, so both work from the same notes.
        List<VbNote> vocalNoteList = midiFile.vocalNoteList();
        List<VbNote> secondNoteList = midiFile.secondNoteList();
        String[] wordsOnNoteList = new MidiTextToWordsOnNotes(midiText).words();

        GameDynamicContent gameDynamicContent = new GameDynamicContent(context,
                gameStaticContent,
                visibleScreen,
                vocalNoteList,
                secondNoteList,
                new ArrayList<>(),
                midiFile.breathIndicators(vocalNoteList),
                voiceProgress,
                tickInMs,
                wordsOnNoteList,
                midiFile.durationMs(),
                vbExerciseProgress);
        Fps fps = new Fps();
        return new GameAdapter(gameDynamicContent, gameStaticContent, fps, voiceProgress, visibleScreen);
    }

    /**
     * Text comes from the file itself through stringWordFormat, so no midiText is needed.
     */
    public static GameAdapter createAdapterWithKarText(Context context,
                                                       VbMidiFile midiFile,
                                                       VoiceProgress voiceProgress,
                                                       VbExerciseProgress vbExerciseProgress) {
        Long visibleMs = calculateVisibleMs(context);
        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, midiFile.tickInMs());
        int minNoteCountVertical = context.getResources().getInteger(R.integer.minimumNoteCountVertical);
        GameStaticContent gameStaticContent = new GameStaticContent(context, midiFile.noteRangeNotLessThan(minNoteCountVertical));
        List<VbNote> vocalNoteList = midiFile.vocalNoteList();
        List<VbNote> secondNoteList = midiFile.secondNoteList();
        String[] stringWordFormats = midiFile.stringWordFormat();

        GameDynamicContent gameDynamicContent = new GameDynamicContent(context,
                gameStaticContent,
                visibleScreen,
                vocalNoteList,
                secondNoteList,
                new ArrayList<>(),
                midiFile.breathIndicators(vocalNoteList),
                voiceProgress,
                midiFile.tickInMs(),
                stringWordFormats,
                midiFile.durationMs(),
                vbExerciseProgress);
        Fps fps = new Fps();
        return new GameAdapter(gameDynamicContent, gameStaticContent, fps, voiceProgress, visibleScreen);
    }

    /**
     * Takes the same inputs as createAdapterWithKarText but builds CleverSingingDynamicContent and
     * returns the subclass, whose overrides are the ones that use that content.
     */
    public static CleverSingingGameAdapter createAdapterForCleverSinging(Context context,
                                                         VbMidiFile midiFile,
                                                         VoiceProgress voiceProgress,
                                                         VbExerciseProgress vbExerciseProgress) {
        Long visibleMs = calculateVisibleMs(context);
        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, midiFile.tickInMs());
        int minNoteCountVertical = context.getResources().getInteger(R.integer.minimumNoteCountVertical);
        GameStaticContent gameStaticContent = new GameStaticContent(context, midiFile.noteRangeNotLessThan(minNoteCountVertical));
        List<VbNote> vocalNoteList = midiFile.vocalNoteList();
        List<VbNote> secondNoteList = midiFile.secondNoteList();
        String[] stringWordFormats = midiFile.stringWordFormat();

        CleverSingingDynamicContent cleverSingingDynamicContent = new CleverSingingDynamicContent(context,
                gameStaticContent,
                visibleScreen,
                vocalNoteList,
                secondNoteList,
                new ArrayList<>(),
                midiFile.breathIndicators(vocalNoteList),
                voiceProgress,
                midiFile.tickInMs(),
                stringWordFormats,
                midiFile.durationMs(),
                vbExerciseProgress);
        Fps fps = new Fps();
        return new CleverSingingGameAdapter(cleverSingingDynamicContent, gameStaticContent, fps, voiceProgress, visibleScreen);
    }

    public static GameAdapter createAdapterWithChords(Context context,
                                                      VbMidiFile vbMidiFile,
                                                      VoiceProgress voiceProgress,
                                                      String midiText,
                                                      List<VbChord> chordList,
                                                      VbExerciseProgress vbExerciseProgress) {
        // The given chords are used only when the isChordsEnabled resource is true; otherwise an
        // empty list is passed and no chords appear.
        List<VbChord> vbChords = context.getResources().getBoolean(R.bool.isChordsEnabled) ? chordList : new ArrayList<>();
        int minimumNoteCountVertical = context.getResources().getInteger(R.integer.minimumNoteCountVertical);
        GameStaticContent gameStaticContent = new GameStaticContent(context, vbMidiFile.noteRangeNotLessThan(minimumNoteCountVertical));
        Long visibleMs = calculateVisibleMs(context);
        VisibleScreen visibleScreen = new VisibleScreen(visibleMs, vbMidiFile.tickInMs());
        List<VbNote> vocalNoteList = vbMidiFile.vocalNoteList();
        List<VbNote> secondNoteList = vbMidiFile.secondNoteList();
        String[] wordsOnNoteList = new MidiTextToWordsOnNotes(midiText).words();

        GameDynamicContent gameDynamicContent = new GameDynamicContent(context,
                gameStaticContent,
                visibleScreen,
                vocalNoteList,
                secondNoteList,
                vbChords,
                vbMidiFile.breathIndicators(vocalNoteList),
                voiceProgress,
                vbMidiFile.tickInMs(),
                wordsOnNoteList,
                vbMidiFile.durationMs(),
                vbExerciseProgress);
        Fps fps = new Fps();
        return new GameAdapter(gameDynamicContent, gameStaticContent, fps, voiceProgress, visibleScreen);
    }

    /**
     * Visible duration is the stored milliseconds-per-dp times the screen width in dp, each
     * truncated to a whole number first; a 1080 px screen at density 2.75 is about 392.7 dp,
     * truncated to 392, and a stored 10.5 becomes 10, giving 3920 ms.
     */
    private static Long calculateVisibleMs(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        // The rate is read from key "MS_IN_DP" in the private "SHARED_SETTINGS" file, falling back
        // to the default constant taken through longValue when the key is absent.
        SharedPreferences prefs = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
       // Float.longValue truncates toward zero, so both factors lose their fractions before the
       // multiplication.
       return Float.valueOf(prefs.getFloat("MS_IN_DP", C.GAME.MS_IN_DP_DEFAULT_VALUE.longValue())).longValue() * Float.valueOf(dpWidth).longValue();
    }
}
