package ru.sollenix.drabetia.sound;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the listener with the playback clock about 60 times a second on the main thread while
 * started, so the screen follows the music.
 */
public class VisibleEntityRepresenter {

    private static final long FRAME_MS = 16;

    private final CurrentTick currentTick;
    private final OnShowListener onShowListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            onShowListener.onShow(currentTick);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public VisibleEntityRepresenter(CurrentTick currentTick, OnShowListener onShowListener) {
        this.currentTick = currentTick;
        this.onShowListener = onShowListener;
    }

    public void start() {
        if (running) return;
        running = true;
        handler.post(frame);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(frame);
    }

    public void reset() {
        pause();
    }

    /**
     * One frame, for example to redraw after a seek while paused.
     */
    public void runOnce() {
        handler.post(() -> onShowListener.onShow(currentTick));
    }

    public interface OnShowListener {
        void onShow(CurrentTick currentTick);
    }
}
