/*
 * Maps one chord's start and end milliseconds to x through the visible window, fills the reused
 * rect, picks box and text paints by whether the chord is played, and places the name in the box.
 * Sizes are read from dimension resources once, in the constructor.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.VbChord;
import ru.sollenix.drabetia.sound.VisibleScreen;

/**
 * A chord name in a box in the strip above the note rows, as wide as the chord lasts. A chord
 * ahead is a filled box; once played it is an outline with a bar along its foot.
 */
public class GameChord {
    private final VbChord vbChord;
    private final float top;
    private final float height;
    private final float playedBarHeight;
    private final float cornerRadius;
    private final RectF rect = new RectF();

    public GameChord(Context context, VbChord vbChord) {
        this.vbChord = vbChord;
        this.top = context.getResources().getDimension(R.dimen.chord_rect_top_offset);
        this.height = context.getResources().getDimension(R.dimen.chord_height);
        // The played bar is a sixth of the box height and the corner radius a quarter; a 24 px box
        // gives a 4 px bar and a 6 px radius.
        this.playedBarHeight = height / 6;
        this.cornerRadius = height / 4;
    }

    public String sign() {
        return vbChord.sign();
    }

    public VbChord vbChord() {
        return vbChord;
    }

    public void draw(Canvas canvas, Long currentMs, VisibleScreen visibleScreen, Paint chordPaint,
                     Paint playedChordPaint, Paint playedChordBorderPaint, Paint wordPaint, Paint playedWordPaint) {
        // Example: a 1080 px canvas showing 4000 ms gives 0.27 px per ms, so a chord starting 1000
        // ms after the left edge begins at x = 270.
        float pixelsInMs = (float) canvas.getWidth() / visibleScreen.getVisibleMs();
        long leftMs = visibleScreen.leftMs(currentMs);
        float left = (vbChord.startMs() - leftMs) * pixelsInMs;
        float right = (vbChord.startMs() + vbChord.durationMs() - leftMs) * pixelsInMs;
        rect.set(left, top, right, top + height);
        Paint textPaint;
        if (vbChord.isPlayed()) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, playedChordBorderPaint);
            canvas.drawRect(left, top + height - playedBarHeight, right, top + height, playedChordPaint);
            textPaint = playedWordPaint;
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, chordPaint);
            textPaint = wordPaint;
        }
        // Ascent is negative, so subtracting half of descent plus ascent puts the middle of the
        // glyphs on the box's vertical middle.
        float baseline = top + height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(vbChord.sign(), rect.centerX(), baseline, textPaint);
    }
}
