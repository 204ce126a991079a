/*
 * Runs the game view for the clever-singing mode, using a CleverSingingDynamicContent in place of
 * the base class's dynamic content. It hands null dynamic content to the superclass and keeps its
 * own references to all collaborators, overriding every public method so none of them reaches the
 * base fields. invalidate() pushes a playback time into the dynamic content, recentres the static
 * content on the nearest voice sample, asks the listener to redraw and starts a new Fps frame.
 * onDraw() then paints static and dynamic drawables in priority order, timing each.
 * setOnChangeListener must be called before invalidate, because invalidate calls the listener
 * without a null check.
 */
package ru.sollenix.drabetia.view.game;

import android.graphics.Canvas;

import androidx.lifecycle.LiveData;

import com.annimon.stream.Stream;

import java.util.PriorityQueue;
import java.util.Queue;

import ru.sollenix.drabetia.sound.VbVoice;
import ru.sollenix.drabetia.sound.VisibleScreen;
import ru.sollenix.drabetia.sound.VoiceProgress;
import ru.sollenix.drabetia.view.game.drawable.CleverSingingDynamicContent;
import ru.sollenix.drabetia.view.game.drawable.GameStaticContent;
import ru.sollenix.drabetia.view.game.drawable.VbDrawable;

public class CleverSingingGameAdapter extends GameAdapter {
    private final Fps fps;
    private final VoiceProgress voiceProgress;
    private final VisibleScreen visibleScreen;
    private OnDataChangeListener onChangeListener;

    private final CleverSingingDynamicContent gameDynamicContent;
    private final GameStaticContent gameStaticContent;

    public CleverSingingGameAdapter(CleverSingingDynamicContent gameDynamicContent,
                                    GameStaticContent gameStaticContent,
                                    Fps fps,
                                    VoiceProgress voiceProgress,
                                    VisibleScreen visibleScreen) {
        // The superclass gets null dynamic content, so any base method that uses it must stay
        // overridden here or it would fail on the null.
        super(null, gameStaticContent, fps, voiceProgress, visibleScreen);


        this.gameDynamicContent = gameDynamicContent;
        this.gameStaticContent = gameStaticContent;
        this.fps = fps;
        this.voiceProgress = voiceProgress;
        this.visibleScreen = visibleScreen;

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Building the draw queue is timed separately from each drawable's own draw, and both
        // timings go to fps.
        long currentTimeMillis = System.currentTimeMillis();
        Queue<VbDrawable> drawables = drawables();
        fps.addToInitDrawables(System.currentTimeMillis() - currentTimeMillis);
        while (!drawables.isEmpty()) {
            currentTimeMillis = System.currentTimeMillis();
            VbDrawable drawable = drawables.poll();
            drawable.onDraw(canvas);
            fps.addToDrawSingle(System.currentTimeMillis() - currentTimeMillis, drawable);
        }
    }

    private Queue<VbDrawable> drawables() {
        // A fresh queue is built for every draw; with no comparator, poll() yields drawables in
        // VbDrawable's natural order, not in insertion order.
        Queue<VbDrawable> priorityQueue = new PriorityQueue<>();
        priorityQueue.add(gameStaticContent);
        priorityQueue.addAll(gameDynamicContent.drawables());
        return priorityQueue;
    }

    @Override
    public void setOnChangeListener(OnDataChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        // Runs a first invalidate at time 0 so content and viewport are set before anything is
        // drawn.
        invalidate(0L);
    }

    @Override
    public void invalidate(Long currentMs) {
        gameDynamicContent.setData(currentMs);
        // The viewport follows the voice sample nearest to currentMs, and gets null when no sample
        // lies inside the visible window.
        gameStaticContent.changeViewPort(voiceClosestToCurrentMs(currentMs));
        onChangeListener.onChange();
        fps.newFrame();
    }

    private VbVoice voiceClosestToCurrentMs(Long currentMs) {
        // Takes the voice samples between the window's left and right edges around currentMs and
        // keeps the one with the smallest distance to it; for currentMs 1000, samples at 940 and
        // 1030 are 60 and 30 away, so 1030 is chosen, while a null lookup gives an empty stream
        // and null.
        return Stream
                .ofNullable(voiceProgress.voiceIntervalInclusive(visibleScreen.leftMs(currentMs), currentMs, visibleScreen.rightMs(currentMs)))
                .min((v1, v2) -> Long.valueOf(Math.abs(currentMs - v1.ms())).compareTo(Math.abs(currentMs - v2.ms()))).orElse(null);
    }

    @Override
    public  Long getVisibleMs() {
        return visibleScreen.getVisibleMs();
    }

    @Override
    public LiveData<Integer> getLiveSongAssistant() {
        return gameDynamicContent.getLiveSongAssistant();
    }
}
