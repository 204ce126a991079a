// Stand-in for the IndicatorSeekBar widget library (com.warkiz.widget), which the registry doesn't
// serve: a slider over a float range that shows its value in a bubble above the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range, start value and tick count come from the layout (app:isb_min, app:isb_max,
 * app:isb_progress, app:isb_tick_num; defaults 0, 100, min, no ticks). With ticks the range is cut
 * into tick_num - 1 equal sections and the thumb snaps to the nearest tick.
 */
public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {

        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private static final int TRACK_COLOR = 0xFFCFD8DC;
    private static final int PROGRESS_COLOR = 0xFF3F51B5;
    private static final int DISABLED_COLOR = 0xFF9E9E9E;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float min = 0f;
    private float max = 100f;
    private int tickNum = 0;
    private float progress;
    private int section = -1;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads only these four attributes and fixes its colors and sizes. The library also
     * takes its colors, indicator style, tick marks and texts from further isb_ attributes.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        min = floatAttr(attrs, "isb_min", 0f);
        max = Math.max(min, floatAttr(attrs, "isb_max", 100f));
        tickNum = (int) floatAttr(attrs, "isb_tick_num", 0f);
        progress = adjust(floatAttr(attrs, "isb_progress", min));
        section = sectionOf(progress);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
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

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb (clamped to the range, snapped to a tick) and tells the listener. */
    public void setProgress(float progress) {
        change(progress, false);
    }

    private float adjust(float value) {
        value = Math.max(min, Math.min(max, value));
        if (tickNum > 1 && max > min) {
            float step = (max - min) / (tickNum - 1);
            value = min + Math.round((value - min) / step) * step;
        }
        return value;
    }

    private int sectionOf(float value) {
        if (tickNum <= 1 || max <= min) return -1;
        return Math.round((value - min) / ((max - min) / (tickNum - 1)));
    }

    private void change(float value, boolean fromUser) {
        float newProgress = adjust(value);
        boolean changed = newProgress != progress;
        progress = newProgress;
        invalidate();
        if (listener == null || !changed) return;
        listener.onProgressChanged(this, Math.round(progress), progress, fromUser);
        int newSection = sectionOf(progress);
        if (newSection != section) {
            section = newSection;
            listener.onSectionChanged(this, section, String.valueOf(Math.round(progress)), fromUser);
        }
    }

    private float thumbRadius() {
        return 8 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (getPaddingTop() + getPaddingBottom() + 2 * thumbRadius() + 24 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float cy = getHeight() - getPaddingBottom() - thumbRadius();
        float fraction = max > min ? (progress - min) / (max - min) : 0f;
        float thumbX = left + (right - left) * fraction;
        int accent = isEnabled() ? PROGRESS_COLOR : DISABLED_COLOR;

        paint.setStrokeWidth(3 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(accent);
        canvas.drawLine(left, cy, thumbX, cy, paint);
        if (tickNum > 1) {
            for (int i = 0; i < tickNum; i++) {
                float x = left + (right - left) * i / (tickNum - 1);
                canvas.drawCircle(x, cy, 2 * density, paint);
            }
        }
        canvas.drawCircle(thumbX, cy, thumbRadius(), paint);

        // The value bubble above the thumb.
        String text = String.valueOf(Math.round(progress));
        float bubbleY = cy - thumbRadius() - 12 * density;
        canvas.drawCircle(thumbX, bubbleY, 10 * density, paint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, thumbX, bubbleY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || trackRight() <= trackLeft()) return false;
        float value = min + (max - min) * (event.getX() - trackLeft()) / (trackRight() - trackLeft());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, sectionOf(adjust(value)));
                change(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                change(value, true);
                if (listener != null) listener.onStopTrackingTouch(this);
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
        state.putFloat("progress", progress);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            progress = adjust(bundle.getFloat("progress", progress));
            section = sectionOf(progress);
            invalidate();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}
