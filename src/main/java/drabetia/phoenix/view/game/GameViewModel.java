/*
 * Holds the game screen's display state and drives start, pause and restart of the exercise. The
 * constructor builds a GameModel whose four callbacks write into observable fields, so event-bus
 * results reach data binding; three of those callbacks drop input while siFirstStart is true.
 * start posts events or notifies the song view, clears siFirstStart and may start live audio, and
 * pause reverses the running state. restart sets the flag back so that the next start counts as a
 * first start again. onCleared resets the displayed values through clear.
 */
package drabetia.phoenix.view.game;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import androidx.core.util.Pair;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.oboe.LiveEffect;
import ru.sollenix.drabetia.oboe.LiveEffectWithoutWiredHeadset;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.game.event.PauseEvent;
import ru.sollenix.drabetia.view.game.event.RestartEvent;
import ru.sollenix.drabetia.view.game.event.StartEvent;

import drabetia.phoenix.view.game.event.AnimationEvent;
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ISongPlayerView;

public class GameViewModel extends AndroidViewModel {
    /**
     * Holds the percent with a "%" suffix, for observers that use LiveData rather than data
     * binding; postValue allows updates from any thread.
     */
    final MutableLiveData<String> livePercent = new MutableLiveData<>();

    public final ObservableField<String> tone = new ObservableField<>("0");
    public final ObservableField<String> percent = new ObservableField<>("0");
    public final ObservableField<String> tempo = new ObservableField<>("0");
    public final ObservableField<String> currentTime = new ObservableField<>("");

    public final ObservableField<String> fps = new ObservableField<>("00");
    private final ObservableField<Boolean> started = new ObservableField<>(false);

    /**
     * True until the first start after creation, restart or clear. While it holds, result, percent
     * and time updates are dropped, except time changes made by user touch.
     */
    private boolean siFirstStart = true;
    private GameModel gameModel;

    public GameViewModel(Application application) {
        super(application);

        gameModel = new GameModel(
                pair -> {
                    if (!siFirstStart && pair != null) {
                        tone.set(pair.first);
                        tempo.set(pair.second);
                    }
                },
                pair -> {
                    // A time update passes once playback has started, or whenever the user moved
                    // the position. Unlike the other callbacks, this one does not check pair for
                    // null.
                    if (!siFirstStart || pair.second)
                        currentTime.set(pair.first);
                },
                fps::set,
                value -> {
                    if (!siFirstStart && value != null) {
                        livePercent.postValue(value + "%");
                        percent.set(value);
                    }
                }
        );
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    public void start(Context context) {
        started.set(true);
        // The forward animation event is posted only on a first start. It is sticky, so a
        // subscriber that registers later still receives it.
        if (siFirstStart) EventBus.getDefault()
                .postSticky(new AnimationEvent(AnimationEvent.Direction.TO_END));

        // StartEvent carries the first-start flag, which is read here before the next line clears
        // it.
        EventBus.getDefault().postSticky(new StartEvent(siFirstStart));
        siFirstStart = false;
        startLiveEffect(context);
        AnalyticEvents.getInstance().sendClickEvent("play_in_exercise");

    }

    /**
     * Variant for song playback: the song view is told directly instead of through bus events, and
     * no animation event is sent.
     */
    public void start(Context context, ISongPlayerView iSongPlayerView) {
        started.set(true);
        iSongPlayerView.onStartSong(siFirstStart);
        siFirstStart = false;
        startLiveEffect(context);
        AnalyticEvents.getInstance().sendClickEvent("play_in_exercise");
    }

    /**
     * Live audio starts only when the app reports headphones and either a wired headset is on or
     * the without-wired-headset mode is ENABLED; otherwise nothing happens.
     */
    public void startLiveEffect(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean isHeadphonesConnected = ((LibApp) LibApp.context()).isHeadphonesIsConnect();
        boolean deviceWiredHeadset = audioManager.isWiredHeadsetOn() ||
                LiveEffectWithoutWiredHeadset.current == LiveEffectWithoutWiredHeadset.Status.ENABLED;
        if (isHeadphonesConnected && deviceWiredHeadset) LiveEffect.start(context);
    }

    public void pause() {
        started.set(false);
        EventBus.getDefault().post(new PauseEvent());
        stopLiveEffect();
        AnalyticEvents.getInstance().sendClickEvent("pause_an_exercise");

    }
    public void pause(ISongPlayerView iSongPlayerView) {
        started.set(false);
        stopLiveEffect();
        AnalyticEvents.getInstance().sendClickEvent("pause_an_exercise");
        iSongPlayerView.onPauseSong();
    }

    public void stopLiveEffect() {
        LiveEffect.stop();
    }

    public boolean started() {
        return started.get();
    }

    /**
     * Unlike pause, restart neither stops live audio nor sends an analytics event. Setting
     * siFirstStart makes the next start post the forward animation again.
     */
    public void restart() {
        started.set(false);
        siFirstStart = true;
        EventBus.getDefault()
                .postSticky(new AnimationEvent(AnimationEvent.Direction.TO_START));
        EventBus.getDefault().post(new RestartEvent());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clear();
    }

    void clearCurrentTime() {
        currentTime.set("00:00");
    }

    /**
     * Only tone, tempo and time are reset to defaults; percent and fps keep their last values.
     */
    void clear() {
        tone.set("0");
        tempo.set("0");
        started.set(false);
        siFirstStart = true;
        clearCurrentTime();
    }

    public LiveData<String> getLivePercent() {
        return livePercent;
    }

    public GameModel gameModel() {
        return gameModel;
    }
}
