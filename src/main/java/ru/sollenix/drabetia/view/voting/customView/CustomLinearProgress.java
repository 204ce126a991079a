/*
 * Draws a rounded progress bar: a full track, then a fill from the left whose width is progress
 * out of 100. Both colours are fixed when the view is built. setProgress clamps the value and
 * invalidates, and onDraw works from the padded size alone.
 */
package ru.sollenix.drabetia.view.voting.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * A bar filled from the left by the progress, 0 to 100.
 */
public class CustomLinearProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 0;

    public CustomLinearProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(ContextCompat.getColor(context, R.color.votingTrack));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.votingAccent));
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 120 draws as a full bar.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the height is used as the corner radius, which gives round ends.
        float radius = (bottom - top) / 2;
        canvas.drawRoundRect(left, top, right, bottom, radius, radius, trackPaint);
        // At 0 no fill is drawn at all. Otherwise the fill ends at left plus width times progress
        // over 100: for example, 200 px with 30 gives 60 px.
        if (progress > 0) {
            canvas.drawRoundRect(left, top, left + (right - left) * progress / 100, bottom, radius, radius, progressPaint);
        }
    }
}
