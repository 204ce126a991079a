/*
 * Draws one timed note as a rounded bar on a scrolling canvas, placing it horizontally by
 * converting its start and duration from milliseconds to pixels against the visible time window.
 * Geometry such as bar top and bottom, stroke widths, corner radii, pixel scale and a split
 * position at a third of the canvas width is computed once, on the first draw call, and then
 * reused. A note already past the split is drawn whole. A note crossing the split is drawn as a
 * dim left part and a brighter right part that meet at the split. Success status is refreshed from
 * a shared singleton on each animated frame and changes the fill opacity.
 */
package ru.sollenix.drabetia.view.game.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.VbNote;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.VbExerciseProgress;
import ru.sollenix.drabetia.sound.VisibleScreen;
import ru.sollenix.drabetia.utils.VbNoteSuccessManager;

/**
 * Each instance owns its paints and one reusable RectF, and mutates them on every draw, so they
 * hold no state between frames beyond the cached geometry.
 */
public class GameNote {
    private final VbNote vbNote;
    private VbExerciseProgress vbExerciseProgress;
    private float scaledDensity;
    private float bottom, top;
    private Paint leftPartNote;
    private Paint rightPartNote;
    private float OUTER_NOTE_CORNER_RADIUS;
    private float INNER_NOTE_CORNER_RADIUS;
    private Paint leftPaint;
    private Paint leftPartStrokeNote;
    private Paint rightPartStrokeNote;
    /**
     * These half-width offsets are taken once from the initial 3.0 values, giving 1.5 and about
     * 2.505. They do not follow the later recomputation of the stroke widths.
     */
    private float strokeWidthLeftPartNote = 3.0f;
    private final float cofStrokeWidthLeftPartNote = strokeWidthLeftPartNote / 2;
    private float strokeWidthRightPartNote = 3.0f * 1.67f;
    private final float cofStrokeWidthRightPartNote = strokeWidthRightPartNote / 2;
    /**
     * Divisors applied to the bar height: stroke width is height / 15.33 and corner radius is
     * height / 3.83.
     */
    private float cofStroke = 15.33f;
    private float cofRadius = 3.83f;
    /**
     * Only the right radius starts at 1; the left one stays 0 until calculateConstants runs.
     */
    private float radiusStrokeLeftPartNote, radiusStrokeRightPartNote = 1f;
    private float radiusLeftPartNote, radiusRightPartNote;
    private final float INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN;
    private final float INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN;
    private final float NOTE_STROKE_HORIZONTAL_MARGIN;
    private final float NOTE_STROKE_VERTICAL_MARGIN;
    /**
     * Horizontal scale in pixels per millisecond, replaced on the first draw from canvas width and
     * visible duration.
     */
    float pixelsInMs = 1.0f;
    private float BORDER_WIDTH = 3.0f, BORDER_WIDTH_NOTE_LEFT = 3.0f * 1.67f;
    private Paint clearPaint;
    /**
     * Shared by draw and staticDraw, so whichever runs first fixes the cached geometry for both.
     */
    private boolean firstRend = true;
    private boolean isSuccess = false;
    private float leftForStrokePartNote;
    private float rightForStrokePartNote;
    private float topForStrokePartNote;
    private float bottomForStrokePartNote;
    /**
     * X of the split at a third of the canvas width; line sits half a right-stroke further right
     * and decides which branch of draw is taken.
     */
    private float rightInvisible = 1f;
    private float line = 1f;
    private final Paint blackPaint = createBlackPaint();
    private final Paint rightNote = createRightNote();


    private Paint createRightNote() {
        Paint rightPartNote = new Paint();
        // The alpha set here is overwritten on use, because draw sets the color and then
        // re-applies the alpha.
        rightPartNote.setAlpha(51);
        rightPartNote.setPathEffect(null);
        rightPartNote.setPathEffect(null);
        rightPartNote.setAntiAlias(true);
        return rightPartNote;
    }

    private Paint createBlackPaint() {
        Paint blackPaint = new Paint();
        blackPaint.setAlpha(255);
        blackPaint.setColor(Color.BLACK);
        blackPaint.setAntiAlias(true);
        blackPaint.setPathEffect(null);
        blackPaint.setPathEffect(null);
        blackPaint.setStyle(Paint.Style.FILL);
        return blackPaint;
    }

    /**
     * Alpha is applied after the color, so the fill is fully opaque whatever alpha the given color
     * carries.
     */
    private Paint createCleanerPaint(int color) {
        Paint cleanerPaint = new Paint();
        cleanerPaint.setAntiAlias(true);
        cleanerPaint.setPathEffect(null);
        cleanerPaint.setPathEffect(null);
        cleanerPaint.setStyle(Paint.Style.FILL);
        cleanerPaint.setColor(color);
        cleanerPaint.setAlpha(255);
        return cleanerPaint;
    }

    /**
     * createNoteRect refills noteRect on every call and returns that same object, so each result
     * must be drawn before the next call.
     */
    private RectF noteRect, invisibleNoteRect;
    private boolean isSong = false;

    public GameNote(Context c, VbNote note, VbExerciseProgress vbExerciseProgress) {
        this.vbNote = note;
        this.vbExerciseProgress = vbExerciseProgress;
        leftPaint = new Paint();
        leftPartNote = new Paint();
        // Used only by getPx to scale density-independent values.
        scaledDensity = c.getResources().getDisplayMetrics().scaledDensity;
        rightPartNote = new Paint();
        leftPartStrokeNote = new Paint();
        rightPartStrokeNote = new Paint();
        INNER_NOTE_CORNER_RADIUS = getPx(6);
        OUTER_NOTE_CORNER_RADIUS = getPx(6);
        // Resource dimensions come back already in pixels; they inset every rectangle built by
        // createNoteRect.
        INVISIBLE_NOTE_STROKE_HORIZONTAL_MARGIN = c.getResources().getDimension(R.dimen.invisible_note_stroke_horizontal_margin);
        INVISIBLE_NOTE_STROKE_VERTICAL_MARGIN = c.getResources().getDimension(R.dimen.invisible_note_stroke_vertical_margin);
        NOTE_STROKE_HORIZONTAL_MARGIN = c.getResources().getDimension(R.dimen.note_stroke_horizontal_margin);
        NOTE_STROKE_VERTICAL_MARGIN = c.getResources().getDimension(R.dimen.note_stroke_vertical_margin);
        noteBorderPaintStatic = new Paint();

        noteRect = new RectF();
        invisibleNoteRect = new RectF();

        leftPaint.setAntiAlias(true);
        leftPartNote.setAntiAlias(true);
        rightPartNote.setAntiAlias(true);
        leftPartStrokeNote.setAntiAlias(true);
        rightPartStrokeNote.setAntiAlias(true);

        leftPartNote.setStrokeWidth(BORDER_WIDTH);
        leftPartStrokeNote.setStrokeWidth(BORDER_WIDTH);
        rightPartStrokeNote.setStrokeWidth(BORDER_WIDTH_NOTE_LEFT);

        clearPaint = createCleanerPaint(Color.parseColor("#141414"));
    }

    public void invalidateSuccess() {
        // Asks the singleton whether this note is present in the exercise's current voice list;
        // the result picks the fill alphas below.
        isSuccess = VbNoteSuccessManager.getInstance().isContainsNote(vbNote, vbExerciseProgress.getVoiceList());
    }

    /**
     * Draws the part of a crossing note that lies left of the split. The bar's corner radius comes
     * from the radiusStrokeLeftPartNote field, not from a parameter.
     */
    public void drawLeftPartNew(final float left, final float top, final float right, final float bottom, final Canvas canvas,
                                final Paint leftPartNote, final Paint leftPartStrokeNote, final int color, final boolean isSuccess) {

        Path notePath = new Path();
        Path pathNoteStroke = new Path();
        final CornerPathEffect pathEffect = new CornerPathEffect(radiusStrokeLeftPartNote);
        leftPartNote.setPathEffect(pathEffect);
        leftPartStrokeNote.setPathEffect(pathEffect);

        // Only the bottom, left and top sides are traced. A fill closes the shape, but the stroke
        // leaves the right side open, so no line is drawn where this part meets the right part.
        notePath.moveTo(right, bottom);
        notePath.lineTo(left, bottom);
        notePath.lineTo(left, top);
        notePath.lineTo(right, top);

        // Insetting the outline by half the stroke width keeps the whole stroke inside the filled
        // shape.
        final float leftPathStroke = left + cofStrokeWidthLeftPartNote;
        final float rightPathStroke = (right - cofStrokeWidthLeftPartNote);
        final float topPathStroke = top + cofStrokeWidthLeftPartNote;
        final float bottomPathStroke = bottom - cofStrokeWidthLeftPartNote;

        pathNoteStroke.moveTo(rightPathStroke, bottomPathStroke);
        pathNoteStroke.lineTo(leftPathStroke, bottomPathStroke);
        pathNoteStroke.lineTo(leftPathStroke, topPathStroke);
        pathNoteStroke.lineTo(rightPathStroke, topPathStroke);

        // A black layer at alpha 100 goes down first, so the translucent color (alpha 102 on
        // success, 51 otherwise) sits over the same dark base each frame.
        leftPartNote.setColor(Color.BLACK);
        leftPartNote.setAlpha(100);
        canvas.drawPath(notePath, leftPartNote);

        leftPartNote.setColor(color);
        leftPartNote.setAlpha(isSuccess ? 102 : 51);
        canvas.drawPath(notePath, leftPartNote);
        leftPartStrokeNote.setColor(color);
        leftPartStrokeNote.setAlpha(102);
        canvas.drawPath(pathNoteStroke, leftPartStrokeNote);
    }

    /**
     * Draws the part of a crossing note right of the split, with its left side open. Both paths
     * use the same coordinates, so the caller must pass top and bottom already inset by half the
     * stroke width.
     */
    public void drawRightPart(final float left, final float top, final float right, final float bottom,
                              final float radius, final Paint rightPartNote, final Paint rightPartStrokeNote, final Canvas canvas, final int color, final boolean isSuccess) {
        Path path = new Path();
        Path pathNoteStroke = new Path();
        final CornerPathEffect pathEffect = new CornerPathEffect(radius);

        rightPartNote.setPathEffect(pathEffect);
        rightPartStrokeNote.setPathEffect(pathEffect);

        path.moveTo(left, top);
        pathNoteStroke.moveTo(left, top);

        path.lineTo(right, top);
        pathNoteStroke.lineTo(right, top);

        path.lineTo(right, bottom);
        pathNoteStroke.lineTo(right, bottom);

        path.lineTo(left, bottom);
        pathNoteStroke.lineTo(left, bottom);

        // Same dark underlay as the left part, but this part is brighter: alpha 255 on success and
        // 102 otherwise, with a fully opaque outline.
        rightPartNote.setColor(Color.BLACK);
        rightPartNote.setAlpha(100);
        canvas.drawPath(path, rightPartNote);

        rightPartNote.setColor(color);
        rightPartNote.setAlpha(isSuccess ? 255 : 102);
        canvas.drawPath(path, rightPartNote);

        rightPartStrokeNote.setColor(color);
        rightPartStrokeNote.setAlpha(255);
        canvas.drawPath(pathNoteStroke, rightPartStrokeNote);
    }

    public NoteSign sign() {
        return vbNote.sign();
    }

    /**
     * Draws nothing for notes lying wholly right of the split, and draws crossing notes only when
     * needShowProgress is true. Notes already past the split are drawn in full whatever that flag
     * says.
     */
    public void draw(Canvas canvas, GameNoteLine gameNoteLine, Long currentMs, VisibleScreen vs, Paint notePaint, boolean needShowProgress) {
        // A line with no number has no vertical position to draw on, so the call returns before
        // any geometry is cached.
        if (gameNoteLine.getNumber() == null) return;

        invalidateSuccess();

        // rightNote takes the color once here; later branches set it again before drawing.
        if (firstRend) {
            rightNote.setColor(notePaint.getColor());
            rightNote.setAlpha(51);
            calculateConstants(canvas.getHeight(), gameNoteLine, canvas, vs);
            firstRend = false;
        }

        final long leftVisibleMs = vs.leftMs(currentMs);

        // Example: startMs 5000, duration 1000, leftVisibleMs 4000, 0.27 px/ms gives left 270 and
        // right 540.
        final float left = (vbNote.startMs() - leftVisibleMs) * pixelsInMs;
        final float right = (vbNote.startMs() + vbNote.durationMs() - leftVisibleMs) * pixelsInMs;

        // With a 1080-wide canvas, line is about 362.1, so a note whose right edge is at or before
        // it is drawn whole in this branch.
        if (right <= line) {
            leftForStrokePartNote = left + cofStrokeWidthLeftPartNote;
            rightForStrokePartNote = right - cofStrokeWidthLeftPartNote;

            // Paints clearPaint over an area 4 px wider on each side and 2 px taller than the
            // note, then repaints the note on top.
            final RectF rectC = createNoteRect(left - 4f, right + 4f, bottom + 2f, top - 2f);

            canvas.drawRoundRect(rectC, radiusStrokeLeftPartNote, radiusStrokeLeftPartNote, clearPaint);
            final RectF rect = createNoteRect(left, right, bottom, top);
            rightNote.setColor(notePaint.getColor());
            // setColor also replaces the alpha, so the success-dependent alpha must be set after
            // it.
            rightNote.setAlpha(isSuccess ? 102 : 51);
            rightNote.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, radiusStrokeLeftPartNote, radiusStrokeLeftPartNote, rightNote);

            // A successful past note keeps only its brighter fill, while a missed one gets the
            // faint fill plus an outline.
            if (!isSuccess) {
                leftPartStrokeNote.setColor(notePaint.getColor());
                leftPartStrokeNote.setStyle(Paint.Style.STROKE);
                leftPartStrokeNote.setAlpha(102);

                final RectF stroke = createNoteRect(left + cofStrokeWidthLeftPartNote,
                        right - cofStrokeWidthLeftPartNote,
                        bottom - cofStrokeWidthLeftPartNote,
                        top + cofStrokeWidthLeftPartNote);

                canvas.drawRoundRect(stroke, radiusLeftPartNote, radiusLeftPartNote, leftPartStrokeNote);
            }
        } else {
            // left plus one stroke width must lie before the split. Because line is greater than
            // rightInvisible, passing right > line also means right > rightInvisible.
            if ((left + strokeWidthLeftPartNote) < rightInvisible && (right > line) && needShowProgress) {
                // This changes the caller's paint. Only its color is read below, because every
                // alpha is set again.
                notePaint.setAlpha(0);
                if (right > rightInvisible) {
                    // Line text is drawn before the note, so the note bar is painted over it.
                    gameNoteLine.onDrawTxtNote(canvas);

                    final RectF rect2 = createNoteRect(left, right, bottom, top);
                    canvas.drawRoundRect(rect2, radiusStrokeLeftPartNote, radiusStrokeLeftPartNote, clearPaint);

                    leftPartStrokeNote.setColor(notePaint.getColor());
                    leftPartStrokeNote.setAlpha(102);
                    leftPartStrokeNote.setStyle(Paint.Style.STROKE);
                    leftPartStrokeNote.setStrokeWidth(strokeWidthLeftPartNote);

                    leftPartNote.setStyle(Paint.Style.FILL);

                    leftForStrokePartNote = left + cofStrokeWidthLeftPartNote;
                    rightForStrokePartNote = rightInvisible;
                    topForStrokePartNote = top + cofStrokeWidthLeftPartNote;
                    bottomForStrokePartNote = bottom - cofStrokeWidthLeftPartNote;

                    // The left part runs from the note's left edge to the split.
                    drawLeftPartNew(left, top, rightInvisible, bottom, canvas, leftPartNote, leftPartStrokeNote,
                            notePaint.getColor(), isSuccess);

                    rightPartStrokeNote.setAlpha(255);
                    rightPartStrokeNote.setStyle(Paint.Style.STROKE);
                    rightPartStrokeNote.setStrokeWidth(strokeWidthRightPartNote);

                    rightPartNote.setStyle(Paint.Style.FILL);

                    // The right part starts at the split, with top and bottom inset by half the
                    // thicker right stroke.
                    leftForStrokePartNote = rightInvisible + cofStrokeWidthRightPartNote;
                    rightForStrokePartNote = right;
                    topForStrokePartNote = top + cofStrokeWidthRightPartNote;
                    bottomForStrokePartNote = bottom - cofStrokeWidthRightPartNote;

                    drawRightPart(rightInvisible, topForStrokePartNote,
                            right, bottomForStrokePartNote, radiusStrokeRightPartNote, rightPartNote, rightPartStrokeNote, canvas,
                            notePaint.getColor(), isSuccess);
                }
            }
        }
    }

    /**
     * Caches the line's vertical bounds and the horizontal scale. Because it runs only on the
     * first frame, later canvas size or visible-duration changes are not picked up by draw.
     */
    private void calculateConstants(int canvasHeight, GameNoteLine gameNoteLine, Canvas canvas, VisibleScreen vs) {
        bottom = gameNoteLine.bottom(canvasHeight);
        top = gameNoteLine.top(canvasHeight);

        calculateConstants(top, bottom);
        pixelsInMs = pixelsInMs(canvas.getWidth(), vs.getVisibleMs());
        // Example: width 1080 gives rightInvisible 359.64 and line about 362.1.
        rightInvisible = canvas.getWidth() * 0.333f;
        line = rightInvisible + cofStrokeWidthRightPartNote;
        topForStrokePartNote = top + cofStrokeWidthLeftPartNote;
        bottomForStrokePartNote = bottom - cofStrokeWidthLeftPartNote;
    }

    /**
     * The parameters run left, right, bottom, top, not RectF's own order. Each side is pulled
     * inward by the note stroke margins.
     */
    private RectF createNoteRect(float left,
                                 float right,
                                 float bottom,
                                 float top) {
        noteRect.set(
                left + NOTE_STROKE_HORIZONTAL_MARGIN,
                top + NOTE_STROKE_VERTICAL_MARGIN,
                right - NOTE_STROKE_HORIZONTAL_MARGIN,
                bottom - NOTE_STROKE_VERTICAL_MARGIN
        );
        return noteRect;
    }

    /**
     * The float-by-long division gives Infinity rather than an exception when visibleMs is 0, and
     * a null visibleMs throws on unboxing.
     */
    private float pixelsInMs(int screenWidth, Long visibleMs) {
        return ((float) screenWidth) / visibleMs.longValue();
    }

    public VbNote vbNote() {
        return vbNote;
    }

    /**
     * Draws a still note without the split, and recomputes the pixel scale on every call instead
     * of relying on the cached one.
     */
    public void staticDraw(Canvas canvas, GameNoteLine gameNoteLine, Long currentMs, VisibleScreen vs, Paint notePaint) {
        if (gameNoteLine.getNumber() == null) return;
        if (firstRend) {
            calculateConstants(canvas.getHeight(), gameNoteLine, canvas, vs);
            firstRend = false;
        }

        final float pixelsInMs = pixelsInMs(canvas.getWidth(), vs.getVisibleMs());
        final long leftVisibleMs = vs.leftMs(currentMs);
        final float left = (vbNote.startMs() - leftVisibleMs) * pixelsInMs;
        final float right = (vbNote.startMs() + vbNote.durationMs() - leftVisibleMs) * pixelsInMs;

        noteBorderPaintStatic.setStyle(Paint.Style.STROKE);
        noteBorderPaintStatic.setColor(notePaint.getColor());
        noteBorderPaintStatic.setStrokeWidth(strokeWidthLeftPartNote);

        // This mutates the caller's paint, leaving its alpha at 102 after the call.
        notePaint.setAlpha(102);
        noteBorderPaintStatic.setAlpha(255);
        notePaint.setAntiAlias(true);
        noteBorderPaintStatic.setAntiAlias(true);

        // A black base under the translucent fill. It is allocated on each call.
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);

        final RectF rectCleaner = createNoteRect(left, right, bottom, top);

        canvas.drawRoundRect(rectCleaner, radiusStrokeLeftPartNote, radiusStrokeLeftPartNote, paint);

        // The fill is inset by a full stroke width and the border by half of one, so the border is
        // centered on the fill's edge.
        final RectF rect = createNoteRect(left + strokeWidthLeftPartNote,
                right - strokeWidthLeftPartNote,
                bottom - strokeWidthLeftPartNote, top + strokeWidthLeftPartNote);

        canvas.drawRoundRect(rect, radiusLeftPartNote, radiusLeftPartNote, notePaint);

        final RectF stroke = createNoteRect(left + cofStrokeWidthLeftPartNote,
                right - cofStrokeWidthLeftPartNote,
                bottom - cofStrokeWidthLeftPartNote,
                top + cofStrokeWidthLeftPartNote);
        canvas.drawRoundRect(stroke, radiusStrokeLeftPartNote, radiusStrokeLeftPartNote, noteBorderPaintStatic);
    }

    Paint noteBorderPaintStatic;

    /**
     * Example: 6 with scaledDensity 3 gives 18 px.
     */
    public float getPx(float dipValue) {
        return (dipValue * scaledDensity);
    }

    /**
     * Example: height 46 gives left stroke about 3.0, right stroke about 5.01 and outer radii
     * about 12.01.
     */
    private void calculateConstants(float top, float bottom) {
        final float height = bottom - top;
        strokeWidthLeftPartNote = height / cofStroke;
        strokeWidthRightPartNote = (height * 1.67f) / cofStroke;

        radiusStrokeLeftPartNote = height / cofRadius;
        radiusStrokeRightPartNote = height / cofRadius;

        // Inner radius subtracts both strokes: (46 - 6) / 3.83 is about 10.44.
        radiusLeftPartNote = (height - (strokeWidthLeftPartNote * 2)) / cofRadius;
        radiusRightPartNote = (height - (strokeWidthRightPartNote * 2)) / cofRadius;

        leftPaint.setAntiAlias(true);
        leftPartNote.setAntiAlias(true);
        rightPartNote.setAntiAlias(true);
        leftPartStrokeNote.setAntiAlias(true);
        rightPartStrokeNote.setAntiAlias(true);
        clearPaint.setAntiAlias(true);
        leftPartStrokeNote.setStrokeWidth(strokeWidthLeftPartNote);
        rightPartStrokeNote.setStrokeWidth(radiusStrokeRightPartNote);
    }
}
