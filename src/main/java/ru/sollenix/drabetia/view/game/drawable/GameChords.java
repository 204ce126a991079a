/*
 * Draws the chords visible at the current position, choosing paints by each chord's sign, with
 * separate paints for chords already played. Drawing has a side effect: each visible chord whose
 * span contains the current time is marked played on its VbChord first, and nothing here clears
 * that mark. The static pass draws nothing.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.VisibleScreen;

public class GameChords extends VbDynamicDrawable {

    private List<GameChord> gameChords;
    private final VisibleScreen visibleScreen;
    private final Paint wordPaint;
    private final Paint playedWordPaint;
    private final Paint playedChordPaint;
    private final ChordPaint chordPaint;

    public GameChords(Context context, VisibleScreen visibleScreen, List<GameChord> vbChords) {
        this.gameChords = vbChords;
        this.visibleScreen = visibleScreen;

        playedChordPaint = new Paint();
        playedChordPaint.setColor(ContextCompat.getColor(context, R.color.playedChordBg));
        playedChordPaint.setStyle(Paint.Style.FILL);
        playedChordPaint.setAntiAlias(true);

        wordPaint = new Paint();
        wordPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setAntiAlias(true);
        wordPaint.setTextSize(context.getResources().getDimension(R.dimen.chord_text_size));

        playedWordPaint = new Paint();
        playedWordPaint.setColor(ContextCompat.getColor(context, R.color.playedChordBg));
        playedWordPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        playedWordPaint.setTextAlign(Paint.Align.CENTER);
        playedWordPaint.setAntiAlias(true);
        playedWordPaint.setTextSize(context.getResources().getDimension(R.dimen.chord_text_size));


        chordPaint = new ChordPaint(context);
        // Starts at position 0, so a draw before the first setData works on a defined time.
        currentMs = 0l;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Visible chords are first marked if they are sounding now, then each is drawn with the
        // normal and played paints for its sign.
        Stream.ofNullable(Optional.ofNullable(played(notesInIntervalInclusive(currentMs), currentMs)).orElse(Collections.emptyList()))
                .forEach(chord -> chord.draw(canvas, currentMs, visibleScreen, chordPaint.paintByChord(chord.sign()), playedChordPaint, chordPaint.paintByPlayedChord(chord.sign()), wordPaint, playedWordPaint));
    }

    /**
     * Returns the chords visible at the given time; a null chord list gives an empty result.
     */
    private List<GameChord> notesInIntervalInclusive(Long currentMs) {
        return Stream.ofNullable(gameChords)
                .filter(chord -> visibleScreen.isVisible(currentMs, chord.vbChord()))
                .toList();
    }

    /**
     * Returns the same list it received, after marking; it removes nothing.
     */
    private List<GameChord> played(List<GameChord> notes, Long currentMs) {
        Stream.ofNullable(notes)
                .filter(chord -> chord.vbChord().containTick(currentMs))
                .forEach(chord -> chord.vbChord().setPlayed());
        return notes;
    }

    @Override
    public Integer priority() {
        return 1;
    }

    @Override
    public void onStaticDraw(Canvas canvas) {

    }
}
