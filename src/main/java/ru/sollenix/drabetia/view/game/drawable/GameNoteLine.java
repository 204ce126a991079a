/*
 * Draws one horizontal note lane: a row of dots along its lower edge, plus its upper edge for lane
 * 1, the localized note name, and optionally a colored indicator bar at the left. The lane's
 * vertical band comes from its 1-based number, the total lane count and an optional chord strip
 * reserved at the top. The same band geometry lets getYByFrequency place a sung pitch inside the
 * lane. Text and bar coordinates are cached on the first onDraw and recomputed after setIndex.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.DeviationFactor;

public class GameNoteLine extends VbDrawable {

    private final NoteSign noteSign;

    private Integer number;

    private final String noteName;
    private final Integer allCount;
    private final LineDrawResources lineDrawResources;

    private RectF noteRect;

    private boolean needToDrawNote;
    /**
     * Set by highlight and cleared at the end of every onDraw, so a highlight lasts one drawn
     * frame and must be requested again before each frame that should show it.
     */
    private Boolean isHighlighted;

    private float xForText;
    private float yForText;
    private float noteRectTop;
    private float noteRectBottom;
    private float dotLineBottomIfFirst;
    private float dotLineBottomIfNotFirst;
    private final Boolean inTonality;

    private final float INDICATOR_NOTE_TEXT_SPACE;
    private final float LINE_INDICATOR_LEFT_MARGIN;
    private final float LINE_INDICATOR_VERTICAL_MARGIN;
    private final float LINE_INDICATOR_WIDTH;
    private final float CHORDS_OFFSET;
    private final Boolean IS_CHORDS_ENABLED;

    /**
     * Makes calculateConstants run on the first canvas drawn; setIndex sets it again because the
     * cached coordinates depend on number.
     */
    private boolean firstRend = true;

    public GameNoteLine(Context context, NoteSign noteSign, Integer number, Integer allCount, LineDrawResources lineDrawResources, boolean needToDrawNote, Boolean inTonality) {
        this.noteSign = noteSign;
        this.noteName = context.getString(noteSign.nameResId());
        this.inTonality = inTonality;
        this.number = number;
        this.allCount = allCount;
        this.lineDrawResources = lineDrawResources;
        this.needToDrawNote = needToDrawNote;
        this.isHighlighted = false;
        this.noteRect = new RectF();

        INDICATOR_NOTE_TEXT_SPACE = context.getResources().getDimension(R.dimen.indicator_note_text_space);
        LINE_INDICATOR_LEFT_MARGIN = context.getResources().getDimension(R.dimen.line_indicator_left_margin);
        LINE_INDICATOR_VERTICAL_MARGIN = context.getResources().getDimension(R.dimen.line_indicator_vertical_margin);
        LINE_INDICATOR_WIDTH = context.getResources().getDimension(R.dimen.line_indicator_width);
        // Height reserved above the lanes when the chord flag is on: top offset plus chord height
        // plus bottom offset.
        CHORDS_OFFSET = context.getResources().getDimension(R.dimen.chord_rect_top_offset) + context.getResources().getDimension(R.dimen.chord_height) + context.getResources().getDimension(R.dimen.chord_bottom_offset);
        IS_CHORDS_ENABLED = context.getResources().getBoolean(R.bool.isChordsEnabled);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (firstRend) {
            calculateConstants(canvas);
            firstRend = false;
        }

        // Only lane 1 draws its top edge, while every lane draws its bottom edge, which is also
        // the next lane's top, so each boundary is drawn once.
        if (number == 1) {
            drawDotLine(canvas, dotLineBottomIfFirst);
        }

        drawDotLine(canvas, dotLineBottomIfNotFirst);

        // A null tonality flag uses the plain or highlighted text paint, true uses the note's own
        // color, and false uses the weak text paint.
        if (inTonality != null) {
            if (inTonality) {
                canvas.drawText(noteName, xForText, yForText, lineDrawResources.notePaint().paintByNote(noteSign));
            } else {
                canvas.drawText(noteName, xForText, yForText, lineDrawResources.noteWeakText());
            }
        } else {
            canvas.drawText(noteName, xForText, yForText, isHighlighted ? lineDrawResources.noteTextHighlighted() : lineDrawResources.noteText());
        }

        if (needToDrawNote) {
            canvas.drawRoundRect(createNoteRect(noteRectTop, LINE_INDICATOR_WIDTH, noteRectBottom), 4, 4, lineDrawResources.notePaint().paintByNote(noteSign));
        }

        if (isHighlighted) {
            isHighlighted = false;
        }
    }

    /**
     * The white color is set on the shared noteText paint object itself, so it stays in effect for
     * later draws that use that paint.
     */
    public void onDrawTxtNote(Canvas canvas) {
        lineDrawResources.noteText().setColor(Color.parseColor("#ffffff"));
        canvas.drawText(noteName, xForText, yForText, isHighlighted ? lineDrawResources.noteTextHighlighted() : lineDrawResources.noteText());
    }

    /**
     * Example: height 1000, chord offset 100 and 9 lanes give a band of 100. Lane 3 then spans 300
     * to 400 with center 250, and the baseline is 350 minus half of descent plus ascent, which
     * centers the glyphs.
     */
    private void calculateConstants(Canvas canvas) {
        if (needToDrawNote) {
            xForText = LINE_INDICATOR_WIDTH + LINE_INDICATOR_LEFT_MARGIN + INDICATOR_NOTE_TEXT_SPACE;
        } else {
            xForText = INDICATOR_NOTE_TEXT_SPACE;
        }
        yForText = getCanvasOffset() +
                center(canvas.getHeight()) - (lineDrawResources.noteText().descent() + lineDrawResources.noteText().ascent()) / 2;

        dotLineBottomIfFirst = top(canvas.getHeight());
        dotLineBottomIfNotFirst = bottom(canvas.getHeight());

        noteRectTop = top(canvas.getHeight());
        noteRectBottom = bottom(canvas.getHeight());
    }

    @Override
    public Integer priority() {
        return 2;
    }

    private RectF createNoteRect(float top, float width, float bottom) {
        // The same RectF is refilled on every frame. It runs from the left margin to margin plus
        // width and is inset by the vertical margin from both lane edges.
        noteRect.set(LINE_INDICATOR_LEFT_MARGIN + 0, LINE_INDICATOR_VERTICAL_MARGIN + top, LINE_INDICATOR_LEFT_MARGIN + width, bottom - LINE_INDICATOR_VERTICAL_MARGIN);
        return noteRect;
    }

    /**
     * Dots are spaced by the lane height around a dot at one third of the width. For width 900 and
     * lane height 100, the current dot is at 300, two dots sit left at 200 and 100, and six sit
     * right from 400 to 900.
     */
    private void drawDotLine(Canvas canvas, float y) {
        float mXAxis = canvas.getWidth() * 0.333f;

        canvas.drawCircle(mXAxis, y, 2, lineDrawResources.currentTickDotPaint());

        //рисуем слева от текущей точки
        float dotLineSpacing = getBetweenByY(canvas.getHeight() - getCanvasOffset());

        // слева рисуется только участок от mXAxis / 3 до mXAxis
        int leftCount = (int) (((mXAxis) - (mXAxis / 3)) / dotLineSpacing);
        for (int i = 1; i <= leftCount; i++) {
            canvas.drawCircle(mXAxis - i * dotLineSpacing, y, 2, lineDrawResources.paintNoteLineLeft());
        }
        //рисуем справа от текущей точки
        int rightCount = (int) ((canvas.getWidth() - mXAxis) / dotLineSpacing);
        for (int i = 1; i <= rightCount; i++) {
            canvas.drawCircle(mXAxis + i * dotLineSpacing, y, 2, lineDrawResources.paintNoteLineRight());

        }
    }

    private int  getCanvasOffset() {
        if(IS_CHORDS_ENABLED) {
            return (int) CHORDS_OFFSET;
        } else {
            return 0;
         }
    }

    public NoteSign noteSign() {
        return noteSign;
    }


    public float bottom(int canvasHeight) {
        float betweenNotes = getBetweenByY(canvasHeight - getCanvasOffset());
        return getCanvasOffset() + number * betweenNotes;
    }

    public Integer getNumber() {
        return number;
    }

    /**
     * Unlike top and bottom, this leaves out the chord offset; calculateConstants adds it back
     * when placing the text.
     */
    public float center(int canvasHeight) {
        float betweenNotes = getBetweenByY(canvasHeight - getCanvasOffset());
        return number * betweenNotes - (betweenNotes / 2);
    }

    private float getBetweenByY(int canvasHeight) {
        return ((float) canvasHeight / allCount);
    }

    public float top(int canvasHeight) {
        float betweenNotes = getBetweenByY(canvasHeight - getCanvasOffset());
        return getCanvasOffset() + number * betweenNotes - betweenNotes;
    }

    /**
     * A deviation factor of 0 gives the center, 0.5 the top and -0.5 the bottom. With top 300 and
     * bottom 400, a factor of 0.25 gives 300 + 50 - 25 = 325; factors beyond ±0.5 land outside the
     * lane.
     */
    public Float getYByFrequency(float gameFrequency, int canvasHeight) {
        double deviationFactor = DeviationFactor.calculate(gameFrequency, noteSign);

        return new Double(top(canvasHeight) + (((double) (bottom(canvasHeight) - top(canvasHeight)) / 2) - ((double) (bottom(canvasHeight) - top(canvasHeight))) * deviationFactor)).floatValue();
    }

    public void highlight() {
        isHighlighted = true;
    }

    /**
     * Resetting firstRend makes the next onDraw recompute the text and bar positions for the new
     * index.
     */
    public void setIndex(int newIndex) {
        this.number = newIndex;
        this.firstRend = true;
    }
}
