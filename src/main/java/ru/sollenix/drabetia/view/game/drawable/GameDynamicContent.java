/*
 * Builds the moving parts of the game screen from song data and keeps them all at one playback
 * position. These are the voice curve, breath indicators, chords, main and second-part notes, word
 * rectangles, lines for bound notes and the note surface. setData passes a position to every part
 * and remembers it, and drawables hands the full set out for rendering.
 * createStaticBitmapForPositionMs draws some of the parts at another position onto a new bitmap,
 * then moves them back to the remembered position.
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

public class GameDynamicContent {
    private final GameVoiceCurve gameVoiceCurve;
    private final GameBreathIndicators gameBreathIndicators;

    private final GameChords gameChords;
    private final GameSecondPartNotes gameSecondPartNote;


    /**
     * Last position passed to setData. It stays null until the first call, and
     * createStaticBitmapForPositionMs uses it to restore parts after a snapshot.
     */
    private Long currentMs;
    private final Context context;

    private final GameNotes gameNotes;
    private final WordRectangles wordRectangles;
    private NoteSurface noteSurface;
    private final LinesForBoundNotes linesForBoundNotes;
    private Boolean isWordOnNoteVisible;

    public GameDynamicContent(
            Context context,
            GameStaticContent gameStaticContent,
            VisibleScreen visibleScreen,
            List<VbNote> vbNotes,
            List<VbNote> vbSecondPartNotes,
            List<VbChord> vbChords,
            List<VbBreathIndicator> breathIndicators,
            VoiceProgress voiceProgress,
            TickInMs msInTick, String[] songWords,
            Long songDurationMs,
            VbExerciseProgress vbExerciseProgress) {
        // Delegates with a null tonality and passes every other argument through unchanged.
        this(context, gameStaticContent, visibleScreen, vbNotes,
                vbSecondPartNotes,
                vbChords,
                breathIndicators,
                voiceProgress,
                msInTick,
                songWords,
                null,
                songDurationMs,
                vbExerciseProgress);
    }


    public GameDynamicContent(
            Context context,
            GameStaticContent gameStaticContent,
            VisibleScreen visibleScreen,
            List<VbNote> vbNotes,
            List<VbNote> vbSecondPartNotes,
            List<VbChord> vbChords,
            List<VbBreathIndicator> breathIndicators,
            VoiceProgress voiceProgress,
            TickInMs msInTick, String[] songWords,
            Tonality tonality, Long songDurationMs,
            VbExerciseProgress vbExerciseProgress) {
        this.context = context;
        this.gameVoiceCurve = new GameVoiceCurve(
                context, gameStaticContent.noteLines(),
                visibleScreen,
                voiceProgress,
                msInTick);
        this.gameBreathIndicators = new GameBreathIndicators(context,
                gameStaticContent, visibleScreen, breathIndicators);

        this.gameChords = new GameChords(
                context, visibleScreen,
                toGameChords(vbChords));
        this.wordRectangles = new WordRectangles(
                context,
                visibleScreen,
                songWords, vbNotes, gameStaticContent);
        this.gameSecondPartNote = new GameSecondPartNotes(
                context,
                gameStaticContent,
                visibleScreen,
                toGameNotes(vbSecondPartNotes, vbExerciseProgress));
        // gameNotes and linesForBoundNotes each get a list from a separate toGameNotes call, so
        // they hold distinct GameNote objects built from the same VbNote data.
        this.gameNotes = new GameNotes(context, gameStaticContent,
                visibleScreen, toGameNotes(vbNotes, vbExerciseProgress));
        this.linesForBoundNotes = new LinesForBoundNotes(context, gameStaticContent.noteLines(),
                toGameNotes(vbNotes, vbExerciseProgress), visibleScreen, songWords);

        isWordOnNoteVisible = true;

        // Built last and given this object, when every other part field is already assigned.
        noteSurface = new NoteSurface(this, visibleScreen, songDurationMs);
    }

    private List<GameNote> toGameNotes(List<VbNote> vbNotes, VbExerciseProgress vbExerciseProgress) {
        // Stream.ofNullable turns a null list into an empty stream, so a missing list gives an
        // empty result instead of a failure. All the GameNotes share the same exercise progress.
        return Stream.ofNullable(vbNotes)
                .map(n -> new GameNote(context, n, vbExerciseProgress))
                .toList();
    }

    private List<GameChord> toGameChords(List<VbChord> vbChords) {
        return Stream.ofNullable(vbChords)
                .map(n -> new GameChord(context, n))
                .toList();
    }

    /**
     * Stores the position first, then forwards the same value to all eight parts. A part left out
     * of this method would not follow the playback position.
     */
    public void setData(Long curMs) {
        currentMs = curMs;
        noteSurface.setData(curMs);
        gameVoiceCurve.setData(curMs);
        gameSecondPartNote.setData(curMs);
        gameNotes.setData(curMs);
        gameChords.setData(curMs);
        wordRectangles.setData(curMs);

        linesForBoundNotes.setData(curMs);
        gameBreathIndicators.setData(curMs);
    }


    /**
     * Only the five parts that go into the static bitmap; the note surface, breath indicators and
     * voice curve are left out. Each call builds a new list.
     */
    private List<VbDynamicDrawable> surfaceDrawables() {
        return new ArrayList<>(Arrays.asList(
                linesForBoundNotes,
                gameSecondPartNote,
                gameNotes,
                gameChords,
                wordRectangles));
    }

    /**
     * All eight parts in a fixed order, in a new list on each call so callers may change it
     * without touching this object.
     */
    public List<VbDrawable> drawables() {
        return new ArrayList<>(Arrays.asList(
                linesForBoundNotes,
                noteSurface,
                gameSecondPartNote,
                gameNotes,
                gameChords,
                gameBreathIndicators,
                wordRectangles,
                gameVoiceCurve));
    }

    public void setWordOnNoteVisibility(boolean isVisible) {
        isWordOnNoteVisible = isVisible;
    }

    public Bitmap createStaticBitmapForPositionMs(long ms, int width, int height) {
        Bitmap b = BitmapUtil.createBitmap(width, height);
        Canvas canvas = new Canvas(b);

        // The PriorityQueue takes parts out by their natural ordering, so the drawing order comes
        // from comparing VbDynamicDrawable elements rather than from the list order. The elements
        // must therefore be comparable with each other.
        Queue<VbDynamicDrawable> drawables = new PriorityQueue<>();
        drawables.addAll(surfaceDrawables());

        while (!drawables.isEmpty()) {
            VbDynamicDrawable d = drawables.poll();
            d.setData(ms);
            d.onStaticDraw(canvas);
        }
        // Moves each snapshot part back to the live position, since the loop above left it at ms.
        // If setData has never been called, null is passed here.
        for (VbDynamicDrawable drawable : surfaceDrawables()) {
            drawable.setData(currentMs);
        }
        return b;
    }

    /**
     * Hands back the voice curve's live value as it is.
     */
    public LiveData<Integer> getLiveSongAssistant() {
        return gameVoiceCurve.getLiveSongAssistant();
    }
}
