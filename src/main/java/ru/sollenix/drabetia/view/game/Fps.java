package ru.sollenix.drabetia.view.game;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.drabetia.view.game.drawable.VbDrawable;
import ru.sollenix.drabetia.view.game.event.FpsEvent;

/**
 * Counts the frames the adapter prepares and, once a second, posts the count as a sticky
 * FpsEvent. The time spent building and drawing the frames in that second is logged with it.
 */
public class Fps {
    private static final long SECOND_MS = 1000;

    private long secondStart = System.currentTimeMillis();
    private int frames = 0;
    private long initDrawablesMs = 0;
    private long drawMs = 0;

    public void addToInitDrawables(long ms) {
        initDrawablesMs += ms;
    }

    public void addToDrawSingle(long ms, VbDrawable drawable) {
        drawMs += ms;
    }

    public void newFrame() {
        frames++;
        long now = System.currentTimeMillis();
        if (now - secondStart >= SECOND_MS) {
            int perSecond = (int) (frames * SECOND_MS / (now - secondStart));
            Log.d(Fps.class.getSimpleName(), perSecond + " fps, " + initDrawablesMs + " ms building, " + drawMs + " ms drawing");
            EventBus.getDefault().postSticky(new FpsEvent(perSecond));
            secondStart = now;
            frames = 0;
            initDrawablesMs = 0;
            drawMs = 0;
        }
    }
}
