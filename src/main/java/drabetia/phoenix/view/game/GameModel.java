/*
 * Receives game events from an EventBus and turns each into text for a callback supplied by the
 * view model. Four subscriber methods share the callback fields. Exercise results become a
 * tone/tempo string pair, FPS values become a string, playback times become an "mm:ss" string
 * paired with whether the user caused the change, and percent results become a string. The object
 * must be registered with the bus, with the needed callback set, before an event arrives, or the
 * handler throws. Result and percent callbacks are re-posted through a main-looper Handler, so
 * they run on a later message rather than inside the bus dispatch.
 */
package drabetia.phoenix.view.game;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.sollenix.drabetia.view.game.event.CurrentTimeChangedEvent;
import ru.sollenix.drabetia.view.game.event.EventCallback;
import ru.sollenix.drabetia.view.game.event.FpsEvent;
import ru.sollenix.drabetia.view.game.event.VbExerciseResultEvent;

import drabetia.phoenix.view.game.utils.PercentResultEvent;

public class GameModel {
    /**
     * Formats a millisecond count as minutes:seconds, read in UTC so no zone offset is added.
     * 75000 ms gives "01:15". An hour or more wraps, because no hour field is printed.
     */
    private final static SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("mm:ss");

    static {
        TIME_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Posting through this handler queues work for the UI thread's next message pass instead of
     * running it in place.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventCallback<Pair<String, String>> resultEventCallback;
    private EventCallback<Pair<String, Boolean>> currentTimeEventCallback;
    private EventCallback<String> fpsEventCallback;
    private EventCallback<String> percentCallback;


    /**
     * Leaves every callback null. The setters below can fill the result and current-time callbacks
     * only, not the FPS or percent ones.
     */
    GameModel() {
    }

    GameModel(EventCallback<Pair<String, String>> resultEventCallback,
              EventCallback<Pair<String, Boolean>> currentTimeEventCallback,
              EventCallback<String> fpsEventCallback,
              EventCallback<String> percentCallback) {
        this.resultEventCallback = resultEventCallback;
        this.currentTimeEventCallback = currentTimeEventCallback;
        this.fpsEventCallback = fpsEventCallback;
        this.percentCallback = percentCallback;
    }

    /**
     * Delivered on the main thread. Tone and tempo are turned into strings before posting, so the
     * queued lambda captures only final strings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VbExerciseResultEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (resultEventCallback == null)
            throw new IllegalStateException("Callback might not be null");

        String tone = String.valueOf(event.tone());
        String temp = String.valueOf(event.tempo());
        mainHandler.post(() -> resultEventCallback.post(Pair.create(tone, temp)));
    }

    /**
     * Because the subscription is sticky, registering replays the last FPS event sent with
     * postSticky, so a value can be shown at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(FpsEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (fpsEventCallback == null) throw new IllegalStateException("Callback might not be null");

        fpsEventCallback.post(String.valueOf(event.value()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CurrentTimeChangedEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (currentTimeEventCallback == null)
            throw new IllegalStateException("Callback might not be null");

        // The event's time is read as milliseconds from epoch. For example, 5000 yields "00:05",
        // which is paired with the touch flag.
        currentTimeEventCallback.post(Pair.create(
                TIME_FORMATTER.format(new Date(event.getCurrentTime())),
                event.isFromUserTouch()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PercentResultEvent event) {
        if (event == null) throw new IllegalArgumentException("Event might not be null");
        if (resultEventCallback == null)
            throw new IllegalStateException("Callback might not be null");

        String percent = String.valueOf(event.getPercent());
        mainHandler.post(() -> percentCallback.post(percent));
    }

    public void setResultEventCallback(EventCallback<Pair<String, String>> resultEventCallback) {
        this.resultEventCallback = resultEventCallback;
    }

    public void setCurrentTimeEventCallback(EventCallback<Pair<String, Boolean>> currentTimeEventCallback) {
        this.currentTimeEventCallback = currentTimeEventCallback;
    }
}
