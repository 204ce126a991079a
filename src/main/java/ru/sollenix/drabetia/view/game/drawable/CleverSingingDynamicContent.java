/*
 * Assembles the moving layers of a singing game screen from exercise data: notes for a main part
 * and a second part, chords, lyric rectangles, breath indicators, the sung-voice curve and a note
 * surface. setData pushes one playback position in milliseconds to every layer, and drawables
 * hands the seven layers to the caller that draws them. createStaticBitmapForPositionMs renders
 * the note, second-part, chord and word layers at another position into a fresh bitmap. It then
 * sets those layers back to the last position given to setData, so it belongs after at least one
 * setData call.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.lifecycle.LiveData;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sound.TickInMs;
import ru.sollenix.drabetia.sound.VbBreathIndicator;
import ru.sollenix.drabetia.sound.VbChord;
import ru.sollenix.drabetia.sound.VbExerciseProgress;
import ru.sollenix.drabetia.sound.VisibleScreen;
import ru.sollenix.drabetia.sound.VoiceProgress;
import ru.sollenix.drabetia.utils.BitmapUtil;

public class CleverSingingDynamicContent {
    private final Context context;
    private final GameNotes gameNotes;
    private final GameSecondPartNotes gameSecondPartNote;
    private final WordRectangles wordRectangles;
    private final GameVoiceCurve gameVoiceCurve;
    private final GameChords gameChords;
    private final GameBreathIndicators gameBreathIndicators;
    /**
     * Last position passed to setData, null until the first call; the static render sets the
     * surface layers back to this value.
     */
    private Long currentMs;
    private Boolean isWordOnNoteVisible;
    private NoteSurfaceCleverSinging noteSurface;

    public CleverSingingDynamicContent(
            Context context,
            GameStaticContent gameStaticContent,
            VisibleScreen visibleScreen,
            List<VbNote> vbNotes,
            List<VbNote> vbSecondPartNotes,
            List<VbChord> vbChords,
            List<VbBreathIndicator> vbBreathIndicators,
            VoiceProgress voiceProgresses,
            TickInMs msTick,
            String[] words,
            Long midiEndMs,
            VbExerciseProgress vbExerciseProgress) {
        // Delegates with a null tonality and otherwise the same arguments.
        this(context, gameStaticContent, visibleScreen, vbNotes, vbSecondPartNotes, vbChords,
                vbBreathIndicators, voiceProgresses, msTick, words, null, midiEndMs, vbExerciseProgress);
    }

    public CleverSingingDynamicContent(
            Context context,
            GameStaticContent gameStaticContent,
            VisibleScreen visibleScreen,
            List<VbNote> vbNotes,
            List<VbNote> vbSecondPartNotes,
            List<VbChord> vbChords,
            List<VbBreathIndicator> vbBreathIndicators,
            VoiceProgress voiceProgresses,
            TickInMs msTick,
            String[] words,
            Tonality gameKey,
            Long midiEndMs,
            VbExerciseProgress vbExerciseProgress) {
        this.context = context;
        this.gameVoiceCurve = new GameVoiceCurve(context, gameStaticContent.noteLines(), visibleScreen, voiceProgresses, msTick);
        this.gameBreathIndicators = new GameBreathIndicators(context, gameStaticContent, visibleScreen, vbBreathIndicators);
        this.gameChords = new GameChords(context, visibleScreen, toGameChords(vbChords));
        this.wordRectangles = new WordRectangles(context, visibleScreen, words, vbNotes, gameStaticContent);
        this.gameNotes = new GameNotes(context, gameStaticContent, visibleScreen, toGameNotes(vbNotes, vbExerciseProgress));
        this.gameSecondPartNote = new GameSecondPartNotes(context, gameStaticContent, visibleScreen, toGameNotes(vbSecondPartNotes, vbExerciseProgress));
        this.isWordOnNoteVisible = true;
        // Created last, so every other layer field is already assigned when the surface receives
        // this.
        this.noteSurface = new NoteSurfaceCleverSinging(this, visibleScreen, midiEndMs);
    }

    private List<GameNote> toGameNotes(List<VbNote> notes, VbExerciseProgress vbExerciseProgress) {
        // Stream.ofNullable turns a null list into an empty one, so a missing second part gives an
        // empty layer rather than an exception; all notes share the one progress object.
        return Stream.ofNullable(notes).map(note -> new GameNote(context, note, vbExerciseProgress)).toList();
    }

    private List<GameChord> toGameChords(List<VbChord> chords) {
        return Stream.ofNullable(chords).map(chord -> new GameChord(context, chord)).toList();
    }

    /**
     * Sets the same position on all seven layers, including the note surface, so one frame shows a
     * single moment.
     */
    public void setData(Long currentMs) {
        this.currentMs = currentMs;
        noteSurface.setData(currentMs);
        gameVoiceCurve.setData(currentMs);
        gameNotes.setData(currentMs);
        gameSecondPartNote.setData(currentMs);
        gameChords.setData(currentMs);
        wordRectangles.setData(currentMs);
        gameBreathIndicators.setData(currentMs);
    }

    /**
     * Only these four layers go into the static bitmap; the surface, voice curve and breath
     * indicators are left out. A new list is built on each call.
     */
    private List<VbDynamicDrawable> surfaceDrawables() {
        return new ArrayList<>(
                Arrays.asList(gameNotes, gameSecondPartNote, gameChords, wordRectangles)
        );
    }

    /**
     * A fresh list on each call, so callers may reorder or trim it without touching this object.
     */
    public List<VbDrawable> drawables() {
        return new ArrayList<>(
                Arrays.asList(noteSurface, gameVoiceCurve, gameNotes, gameSecondPartNote,
                        gameChords, gameBreathIndicators, wordRectangles)
        );
    }

    public void setWordOnNoteVisibility(boolean isVisible) {
        this.isWordOnNoteVisible = isVisible;

    }

    public Bitmap createStaticBitmapForPositionMs(long gameProgressPositionMillis, int gameStaticImageWidth, int gameStaticImageHeight) {
        Bitmap gameStaticImage = BitmapUtil.createBitmap(gameStaticImageWidth, gameStaticImageHeight);
        Canvas canvasWithBackground = new Canvas(gameStaticImage);

        // With no comparator the queue polls layers in their natural ordering, so drawing order
        // comes from the layers' own comparison, not from the order of surfaceDrawables.
        Queue<VbDynamicDrawable> priorityQueue = new PriorityQueue<>();
        priorityQueue.addAll(surfaceDrawables());

        while (!priorityQueue.isEmpty()) {
            VbDynamicDrawable drawable = priorityQueue.poll();
            // Each layer is moved to the requested position before it draws, which is why the loop
            // below has to move it back.
            drawable.setData(gameProgressPositionMillis);
            drawable.onStaticDraw(canvasWithBackground);
        }

        // restore the drawables to the current playback position
        for (VbDynamicDrawable surfaceDrawables : surfaceDrawables()) {
            surfaceDrawables.setData(currentMs);
        }

        return gameStaticImage;
    }

    /**
     * Passes through the voice curve's live value unchanged.
     */
    public LiveData<Integer> getLiveSongAssistant() {
        return gameVoiceCurve.getLiveSongAssistant();
    }
}
