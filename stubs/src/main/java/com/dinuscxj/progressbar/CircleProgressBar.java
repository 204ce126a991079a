// Stand-in for the CircleProgressBar library (com.dinuscxj.progressbar), which the registry doesn't
// serve: a ring that fills clockwise from the top as progress goes from 0 to 100, with the
// formatted progress in its middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    /** Makes the text shown in the middle of the ring. */
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    /**
     * The maximum is fixed at 100 with no setter here, unlike the library, whose maximum can be
     * changed.
     */
    private static final int MAX = 100;
    private static final int TRACK_COLOR = 0xFFCFD8DC;
    private static final int PROGRESS_COLOR = 0xFF3F51B5;
    private static final int TEXT_COLOR = 0xFF212121;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress;
    private ProgressFormatter formatter = (value, max) -> value * 100 / max + "%";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's own layout attributes, such as colours, stroke width and style, are not read
     * here, so a layout that sets them still gets these fixed values.
     */
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** Progress out of 100, clamped to 0..100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /** null shows no text. */
    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (40 * density);
        setMeasuredDimension(resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height) - ringPaint.getStrokeWidth();
        if (size <= 0) return;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);

        ringPaint.setColor(TRACK_COLOR);
        canvas.drawOval(oval, ringPaint);
        ringPaint.setColor(PROGRESS_COLOR);
        canvas.drawArc(oval, -90f, 360f * progress / MAX, false, ringPaint);

        if (formatter != null) {
            CharSequence text = formatter.format(progress, MAX);
            if (text != null) {
                canvas.drawText(text.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            }
        }
    }
}
