// Stand-in for android-youtube-player's YouTubePlayerView (the served 12.x lacks members the app calls, and the
// player streams from YouTube, which can't be had here): a 16:9 panel that shows the cued video id and the
// player state instead of a video, with no network. A tap plays or pauses the cued video, a second control
// switches full screen. It tells its listeners onReady once initialized and each state change after that, and
// follows the lifecycle it observes: paused on ON_STOP, released on ON_DESTROY.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.ui.PlayerUiController;

import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {

    private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView screen;
    private final TextView fullScreenButton;
    private final Player player = new Player();
    private boolean enableAutomaticInitialization = true;
    private boolean initialized;
    private boolean released;
    private boolean captions;
    private boolean fullScreen;
    private int normalWidth;
    private int normalHeight;
    private String videoId;
    private float startSeconds;
    private PlayerState state = PlayerState.UNSTARTED;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        screen = new TextView(context);
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        screen.setOnClickListener(v -> togglePlay());
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreenButton = new TextView(context);
        fullScreenButton.setTextColor(Color.BLACK);
        fullScreenButton.setBackgroundColor(Color.LTGRAY);
        fullScreenButton.setPadding(16, 8, 16, 8);
        fullScreenButton.setOnClickListener(v -> {
            if (fullScreen) exitFullScreen(); else enterFullScreen();
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        show();
    }

    public boolean getEnableAutomaticInitialization() {
        return enableAutomaticInitialization;
    }

    /** With automatic initialization the player initializes itself once attached to a window. */
    public void setEnableAutomaticInitialization(boolean enable) {
        enableAutomaticInitialization = enable;
    }

    /**
     * The handleNetworkEvents argument is ignored in this stub, which has no network. In the
     * library, true registers a broadcast receiver that handles network events for the player.
     * From the options, this stub reads only the caption policy, while the library hands all of
     * its options to the IFrame player.
     */
    public void initialize(YouTubePlayerListener listener, boolean handleNetworkEvents,
                           IFramePlayerOptions options) {
        if (enableAutomaticInitialization) {
            throw new IllegalStateException("Turn automatic initialization off before initializing by hand");
        }
        captions = options != null && options.getCcLoadPolicy() == 1;
        start(listener);
    }

    /**
     * This stub draws the same text panel as initialize does. In the library, this method sets the
     * player up with the IFrame player's own web-based controls instead.
     */
    public void initializeWithWebUi(YouTubePlayerListener listener, boolean handleNetworkEvents) {
        initialize(listener, handleNetworkEvents, null);
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public PlayerUiController getPlayerUiController() {
        return show -> fullScreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Stretches the view over its parent; exitFullScreen gives it back its own size. */
    public void enterFullScreen() {
        if (fullScreen) return;
        fullScreen = true;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            normalWidth = params.width;
            normalHeight = params.height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        show();
    }

    public void exitFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = normalWidth;
            params.height = normalHeight;
            setLayoutParams(params);
        }
        show();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Stops the player for good: no more events reach the listeners. */
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        show();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_STOP) {
            player.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enableAutomaticInitialization && !initialized) start(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless its height is fixed, the panel keeps a video's 16:9 shape.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void start(YouTubePlayerListener listener) {
        initialized = true;
        if (listener != null) listeners.add(listener);
        // Ready once the caller's setup has run, as a loaded player would be.
        handler.post(() -> {
            if (released) return;
            for (YouTubePlayerListener l : listeners.toArray(new YouTubePlayerListener[0])) l.onReady(player);
        });
    }

    private void togglePlay() {
        if (released || videoId == null) return;
        if (state == PlayerState.PLAYING) player.pause(); else setState(PlayerState.PLAYING);
    }

    private void setState(PlayerState newState) {
        if (released || state == newState) return;
        state = newState;
        show();
        for (YouTubePlayerListener l : listeners.toArray(new YouTubePlayerListener[0])) l.onStateChange(player, state);
    }

    private void show() {
        String text = videoId == null ? "YouTube player" : "YouTube video " + videoId;
        if (videoId != null && startSeconds > 0) text += " from " + startSeconds + " s";
        if (captions) text += "\ncaptions on";
        text += "\n" + (released ? "released" : state.name().toLowerCase().replace('_', ' '));
        if (!released && videoId != null) text += state == PlayerState.PLAYING ? " (tap to pause)" : " (tap to play)";
        screen.setText(text);
        fullScreenButton.setText(fullScreen ? "Exit full screen" : "Full screen");
    }

    private class Player implements YouTubePlayer {

        @Override
        public void cueVideo(String id, float start) {
            if (released) return;
            videoId = id;
            startSeconds = start;
            state = PlayerState.UNSTARTED;
            setState(PlayerState.VIDEO_CUED);
        }

        @Override
        public void pause() {
            if (state == PlayerState.PLAYING) setState(PlayerState.PAUSED);
        }
    }
}
