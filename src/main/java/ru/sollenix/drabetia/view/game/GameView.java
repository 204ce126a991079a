package ru.sollenix.drabetia.view.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ru.sollenix.drabetia.domain.C;

/**
 * Draws the frames of its GameAdapter and turns gestures into song positions: a horizontal drag
 * scrolls the song by as many milliseconds as the dragged pixels cover on screen, a fling keeps
 * scrolling while it slows down, and a tap is passed on. The "SHARED_SETTINGS" preferences tune
 * the fling: its top speed (view_scroll_velocity_max, px/s), how much speed is kept per frame
 * (view_scroll_friction_factor) and the largest step one drag event may move
 * (view_scroll_max_x, px).
 */
public class GameView extends View {
    private static final float FLING_STOP_VELOCITY = 50f;

    private GameAdapter adapter;
    private OnViewScrollListener onViewScrollListener;
    private GestureDetector gestureDetector;

    private float velocityMax;
    private float frictionFactor;
    private int maxX;

    private boolean scrolling = false;
    private boolean flinging = false;
    private float flingVelocity;
    private long lastFlingFrameMs;
    private float msRemainder = 0f;

    private final Runnable flingFrame = new Runnable() {
        @Override
        public void run() {
            if (!flinging) return;
            long now = System.currentTimeMillis();
            float distance = flingVelocity * (now - lastFlingFrameMs) / 1000f;
            lastFlingFrameMs = now;
            scrollByPixels(distance);
            flingVelocity *= frictionFactor;
            if (Math.abs(flingVelocity) < FLING_STOP_VELOCITY) {
                endGesture();
            } else {
                postOnAnimation(this);
            }
        }
    };

    public GameView(Context context) {
        super(context);
        init(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        velocityMax = prefs.getFloat("view_scroll_velocity_max", C.GAME_VIEW_SCROLL.VIEW_SCROLL_VELOCITY_MAX_DEFAULT_VALUE);
        frictionFactor = prefs.getFloat("view_scroll_friction_factor", C.GAME_VIEW_SCROLL.VIEW_SCROLL_FRICTION_FACTOR_DEFAULT_VALUE);
        maxX = prefs.getInt("view_scroll_max_x", C.GAME_VIEW_SCROLL.VIEW_SCROLL_MAX_X_DEFAULT_VALUE);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolling = true;
                scrollByPixels(Math.max(-maxX, Math.min(maxX, distanceX)));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Moving the finger left brings later parts of the song in, as a drag does.
                flingVelocity = Math.max(-velocityMax, Math.min(velocityMax, -velocityX));
                flinging = true;
                lastFlingFrameMs = System.currentTimeMillis();
                postOnAnimation(flingFrame);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onViewScrollListener != null) onViewScrollListener.onSingleTap();
                return true;
            }
        });
    }

    public void setAdapter(GameAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setOnChangeListener(this::postInvalidate);
        } else {
            postInvalidate();
        }
    }

    public GameAdapter getAdapter() {
        return adapter;
    }

    public void setOnViewScrollListener(OnViewScrollListener onViewScrollListener) {
        this.onViewScrollListener = onViewScrollListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null && getWidth() > 0 && getHeight() > 0) {
            adapter.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling && !flinging) {
            endGesture();
        }
        return true;
    }

    /**
     * The screen width shows the adapter's visible milliseconds, so a drag of a quarter of the
     * width moves a quarter of them. Fractions of a millisecond are carried to the next step.
     */
    private void scrollByPixels(float pixels) {
        if (adapter == null || onViewScrollListener == null || getWidth() == 0) return;
        float ms = pixels * adapter.getVisibleMs() / getWidth() + msRemainder;
        int wholeMs = (int) ms;
        msRemainder = ms - wholeMs;
        if (wholeMs != 0) onViewScrollListener.onScroll(wholeMs);
    }

    private void endGesture() {
        flinging = false;
        scrolling = false;
        msRemainder = 0f;
        if (onViewScrollListener != null) onViewScrollListener.onFling();
    }
}
