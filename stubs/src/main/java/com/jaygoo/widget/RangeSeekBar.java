// Stand-in for the RangeSeekBar widget library (com.jaygoo.widget), which the registry doesn't
// serve: a slider with a thumb over a float range, used here with one thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range comes from the layout (app:rsb_min, app:rsb_max; defaults 0 and 100). The one thumb
 * is the left thumb; the listener gets the range's max as the right value.
 */
public class RangeSeekBar extends View {

    /**
     * These colours are fixed in this stub; the library reads track and progress colours from
     * layout attributes such as rsb_progress_color and rsb_progress_default_color.
     */
    private static final int TRACK_COLOR = 0xFFCFD8DC;
    private static final int PROGRESS_COLOR = 0xFF3F51B5;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float min;
    private float max;
    private final SeekBar leftSeekBar;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only rsb_min and rsb_max are read from the layout, and other library attributes such as
        // rsb_mode are ignored. The range is fixed from here on, since this stub has no setRange
        // as the library does.
        min = floatAttr(attrs, "rsb_min", 0f);
        max = Math.max(min, floatAttr(attrs, "rsb_max", 100f));
        leftSeekBar = new SeekBar(min);
    }

    /** Reads a number attribute of the app's namespace by name; the default when it is not set. */
    private float floatAttr(AttributeSet attrs, String name, float def) {
        if (attrs == null) return def;
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) return def;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getFloat(0, def);
        } finally {
            a.recycle();
        }
    }

    /**
     * The thumb returned here offers only getProgress, while the library's SeekBar also carries
     * drawing and indicator settings.
     */
    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb, clamped to the range, and tells the listener (not from the user). */
    public void setProgress(float value) {
        change(value, false);
    }

    private void change(float value, boolean fromUser) {
        float clamped = Math.max(min, Math.min(max, value));
        boolean changed = clamped != leftSeekBar.getProgress();
        leftSeekBar.setProgress(clamped);
        invalidate();
        if (changed && listener != null) {
            listener.onRangeChanged(this, clamped, max, fromUser);
        }
    }

    private float thumbRadius() {
        return 9 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + 2 * thumbRadius() + 8 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float fraction = max > min ? (leftSeekBar.getProgress() - min) / (max - min) : 0f;
        float thumbX = left + (right - left) * fraction;

        paint.setStrokeWidth(4 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(isEnabled() ? PROGRESS_COLOR : DISABLED_COLOR);
        canvas.drawLine(left, cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, thumbRadius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackRight() <= trackLeft()) return false;
        float value = min + (max - min) * (event.getX() - trackLeft()) / (trackRight() - trackLeft());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                change(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                change(value, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putFloat("progress", leftSeekBar.getProgress());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            leftSeekBar.setProgress(Math.max(min, Math.min(max, bundle.getFloat("progress"))));
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
