/*
 * Draws a progress ring: a full track circle, then an arc starting at the top whose sweep is
 * progress out of 100. The value is clamped on set, and each set triggers invalidate. The arc
 * colour is chosen on every draw, so reaching 100 switches it without other calls.
 */
package ru.sollenix.drabetia.view.voting.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * A ring filled clockwise from the top by the progress, 0 to 100; a full ring is drawn in the
 * "collected" colour.
 */
public class CustomCircleProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final RectF bounds = new RectF();
    private float progress = 0;

    public CustomCircleProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The stroke width is 4 dp turned into pixels, for example 8 px at density 2.0. Both
        // paints use it, so one inset fits both.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.votingTrack));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        // Clamped to 0..100: for example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side so the stroke, which is centred on the oval's
        // edge, stays inside the view. For example, a 100 px view with no padding and an 8 px
        // stroke gets bounds from 4 to 96.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        progressPaint.setColor(ContextCompat.getColor(getContext(),
                progress >= 100 ? R.color.votingCollected : R.color.votingAccent));
        // The angle -90 is twelve o'clock, and the sweep runs clockwise. For example, progress 25
        // gives 90 degrees, which ends at three o'clock.
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, progressPaint);
    }
}
