/*
 * Builds each paint once in the constructor, and the getters return those same instances on every
 * call, so all drawing with them shares one object per role. Text size is 12 sp scaled by the
 * display's scaledDensity, so it follows the user's font size setting.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The paints shared by all note rows: the note names (normal, highlighted, and dimmed for notes
 * out of the key), the dot on the play line and the dotted row lines on either side of it.
 */
public class LineDrawResources {
    private static final float NOTE_TEXT_SP = 12f;

    private final NotePaint notePaint;
    private final Paint noteText;
    private final Paint noteTextHighlighted;
    private final Paint noteWeakText;
    private final Paint currentTickDotPaint;
    private final Paint paintNoteLineLeft;
    private final Paint paintNoteLineRight;

    public LineDrawResources(Context context) {
        // Example: at scaledDensity 2.0 the note names are drawn 24 px tall.
        float textSize = NOTE_TEXT_SP * context.getResources().getDisplayMetrics().scaledDensity;
        notePaint = new NotePaint(context);
        noteText = textPaint(Color.parseColor("#B0B0B0"), textSize, Typeface.NORMAL);
        noteTextHighlighted = textPaint(Color.parseColor("#FFD54F"), textSize, Typeface.BOLD);
        noteWeakText = textPaint(Color.parseColor("#5A5A5A"), textSize, Typeface.NORMAL);
        currentTickDotPaint = NotePaint.fillPaint(Color.parseColor("#FFFFFF"));
        // The left line colour is darker than the right one, so the two sides of the play line
        // look different.
        paintNoteLineLeft = NotePaint.fillPaint(Color.parseColor("#3A3A3A"));
        paintNoteLineRight = NotePaint.fillPaint(Color.parseColor("#6A6A6A"));
    }

    private static Paint textPaint(int color, float size, int style) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(size);
        // Only the style differs between the text paints; all are anti-aliased sans-serif.
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
        paint.setAntiAlias(true);
        return paint;
    }

    public NotePaint notePaint() {
        return notePaint;
    }

    public Paint noteText() {
        return noteText;
    }

    public Paint noteTextHighlighted() {
        return noteTextHighlighted;
    }

    public Paint noteWeakText() {
        return noteWeakText;
    }

    public Paint currentTickDotPaint() {
        return currentTickDotPaint;
    }

    public Paint paintNoteLineLeft() {
        return paintNoteLineLeft;
    }

    public Paint paintNoteLineRight() {
        return paintNoteLineRight;
    }
}
