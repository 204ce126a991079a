/*
 * Connects one game's static and dynamic content to a view. invalidate(ms) pushes a playback time
 * into the dynamic content, moves the static content's viewport to the nearest voice sample in the
 * visible window, asks the registered listener to redraw and starts a new Fps frame. onDraw()
 * gathers the static content and all dynamic drawables into a priority queue and paints them in
 * that order, recording build and per-drawable times in Fps. setOnChangeListener must come first:
 * it runs the initial invalidate at time 0, and invalidate calls the listener unchecked.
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
import ru.sollenix.drabetia.view.game.drawable.GameDynamicContent;
import ru.sollenix.drabetia.view.game.drawable.GameStaticContent;
import ru.sollenix.drabetia.view.game.drawable.VbDrawable;

public class GameAdapter {
    private OnDataChangeListener onChangeListener;
    private GameDynamicContent gameDynamicContent;
    private GameStaticContent gameStaticContent;

    private Fps fps;
    private VoiceProgress voiceProgress;
    private VisibleScreen visibleScreen;

    public GameAdapter(GameDynamicContent gameDynamicContent,
                       GameStaticContent gameStaticContent,
                       Fps fps,
                       VoiceProgress voiceProgress,
                       VisibleScreen visibleScreen) {
        this.gameDynamicContent = gameDynamicContent;
        this.gameStaticContent = gameStaticContent;

        this.fps = fps;
        this.voiceProgress = voiceProgress;
        this.visibleScreen = visibleScreen;
    }

    public void onDraw(Canvas canvas) {
        long currentTimeMillis = System.currentTimeMillis();
        Queue<VbDrawable> drawables = drawables();
        fps.addToInitDrawables(System.currentTimeMillis() - currentTimeMillis);
        // poll() drains the queue completely, which is why drawables() builds a new one for every
        // frame.
        while (!drawables.isEmpty()) {
            currentTimeMillis = System.currentTimeMillis();
            VbDrawable drawable = drawables.poll();
            drawable.onDraw(canvas);
            fps.addToDrawSingle(System.currentTimeMillis() - currentTimeMillis, drawable);
        }
    }

    private Queue<VbDrawable> drawables() {
        // Order comes from VbDrawable's natural ordering, so the static content is drawn wherever
        // its comparison places it, not necessarily first.
        Queue<VbDrawable> priorityQueue = new PriorityQueue<>();
        priorityQueue.add(gameStaticContent);
        priorityQueue.addAll(gameDynamicContent.drawables());
        return priorityQueue;
    }

    public void setOnChangeListener(OnDataChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
        invalidate(0L);
    }

    public void invalidate(Long currentMs) {
        gameDynamicContent.setData(currentMs);
        gameStaticContent.changeViewPort(voiceClosestToCurrentMs(currentMs));
        // There is no null check on the listener, so invalidating before setOnChangeListener
        // throws.
        onChangeListener.onChange();
        fps.newFrame();
    }

    private VbVoice voiceClosestToCurrentMs(Long currentMs) {
        // Picks, among the voice samples inside the visible window, the one whose ms() is closest
        // to currentMs; for 500 with samples at 480 and 530 the distances are 20 and 30, so 480
        // wins.
        return Stream
                .ofNullable(voiceProgress.voiceIntervalInclusive(visibleScreen.leftMs(currentMs), currentMs, visibleScreen.rightMs(currentMs)))
                .min((v1, v2) -> Long.valueOf(Math.abs(currentMs - v1.ms())).compareTo(Math.abs(currentMs - v2.ms()))).orElse(null);
    }

    public  Long getVisibleMs() {
        // The window width in milliseconds that the VisibleScreen was built with by the factory.
        return visibleScreen.getVisibleMs();
    }

    public LiveData<Integer> getLiveSongAssistant() {
        return gameDynamicContent.getLiveSongAssistant();
    }
}
