/*
 * Draws each note's lyric word in a rounded box whose left edge sits at the note's start and whose
 * top sits at the bottom of that note's row. The same loop serves both passes. onStaticDraw paints
 * every word whose note is visible, in the plain colour, for the cached picture. onDraw paints
 * again, in the highlight colour, only the words of notes the visible screen places on its left
 * side. Both passes use currentMs as set through setData, and they share one RectF, so drawing
 * must stay on a single thread.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sound.VisibleScreen;

/**
 * The lyric word of each note, in a box just under the note from its start. Word i belongs to note
 * i; notes past the end of the words, or with an empty word, get none. Words ahead come with the
 * cached picture of the notes; once a note has begun its word is drawn again, highlighted.
 */
public class WordRectangles extends VbDynamicDrawable {
    private static final float WORD_TEXT_SP = 13f;

    private final VisibleScreen visibleScreen;
    private final String[] words;
    private final List<VbNote> notes;
    private final GameStaticContent gameStaticContent;
    private final Paint boxPaint;
    private final Paint wordPaint;
    private final Paint sungWordPaint;
    private final float padding;
    private final float cornerRadius;
    /**
     * Reused for every box to avoid allocating during drawing.
     */
    private final RectF box = new RectF();

    public WordRectangles(Context context, VisibleScreen visibleScreen, String[] words, List<VbNote> notes, GameStaticContent gameStaticContent) {
        this.visibleScreen = visibleScreen;
        this.words = words == null ? new String[0] : words;
        this.notes = notes;
        this.gameStaticContent = gameStaticContent;
        float density = context.getResources().getDisplayMetrics().density;
        float textSize = WORD_TEXT_SP * context.getResources().getDisplayMetrics().scaledDensity;
        padding = 3 * density;
        cornerRadius = 4 * density;
        boxPaint = NotePaint.fillPaint(Color.parseColor("#262626"));
        wordPaint = wordPaint(Color.parseColor("#E0E0E0"), textSize);
        sungWordPaint = wordPaint(Color.parseColor("#FFD54F"), textSize);
        currentMs = 0L;
    }

    private static Paint wordPaint(int color, float textSize) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        draw(canvas, true);
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
        draw(canvas, false);
    }

    /**
     * onlySung picks the pass: true for the live highlighted words, false for all visible words in
     * the plain colour.
     */
    private void draw(Canvas canvas, boolean onlySung) {
        if (notes == null) return;
        // For example, a 1000 px canvas showing 5000 ms gives 0.2 px per ms.
        float pixelsInMs = (float) canvas.getWidth() / visibleScreen.getVisibleMs();
        long leftMs = visibleScreen.leftMs(currentMs);
        // Words and notes are paired by index, so extra words or extra notes are ignored.
        int count = Math.min(words.length, notes.size());
        for (int i = 0; i < count; i++) {
            String word = words[i];
            VbNote note = notes.get(i);
            if (word == null || word.isEmpty()) continue;
            boolean sung = visibleScreen.isVisibleInLeftSide(currentMs, note);
            // The live pass keeps only notes on the left side; the static pass keeps any visible
            // note.
            if (onlySung ? !sung : !visibleScreen.isVisible(currentMs, note)) continue;
            // In the static pass onlySung is false, so the plain paint is always used there.
            Paint textPaint = sung && onlySung ? sungWordPaint : wordPaint;
            // With 0.2 px per ms, a note starting at 3000 ms on a screen whose left edge is 2000
            // ms gets left = 200 px.
            float left = (note.startMs() - leftMs) * pixelsInMs;
            float top = gameStaticContent.noteLine(note.sign()).bottom(canvas.getHeight());
            float textHeight = textPaint.descent() - textPaint.ascent();
            // The box is as wide as the measured text and as tall as ascent to descent, plus
            // padding on each side.
            box.set(left, top, left + textPaint.measureText(word) + 2 * padding, top + textHeight + 2 * padding);
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, boxPaint);
            // Subtracting the negative ascent moves the baseline down, so the glyph tops sit at
            // the top padding.
            canvas.drawText(word, left + padding, top + padding - textPaint.ascent(), textPaint);
        }
    }

    @Override
    public Integer priority() {
        return 3;
    }
}
