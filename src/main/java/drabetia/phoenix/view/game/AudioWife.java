package drabetia.phoenix.view.game;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one recording with a MediaPlayer and keeps the screen's controls in step: the play view
 * shows while paused and the pause view while playing, the seek bar and the run time follow the
 * position, and the total time shows the length. One instance serves the whole app; init hands
 * it a new recording and the caller then attaches its views.
 */
public class AudioWife {
    private static final long UPDATE_MS = 100;

    private static AudioWife instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private View playView;
    private View pauseView;
    private SeekBar seekBar;
    private TextView runtimeView;
    private TextView totalTimeView;

    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null) return;
            int position = mediaPlayer.getCurrentPosition();
            if (seekBar != null) seekBar.setProgress(position);
            updateRuntime(position);
            if (mediaPlayer.isPlaying()) handler.postDelayed(this, UPDATE_MS);
        }
    };

    public static AudioWife getInstance() {
        if (instance == null) instance = new AudioWife();
        return instance;
    }

    /**
     * Releases the previous recording and prepares the new one; the old views are let go.
     */
    public AudioWife init(Context context, Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            release();
            throw new IllegalStateException("Cannot play " + uri, e);
        }
        mediaPlayer.setOnCompletionListener(player -> {
            player.seekTo(0);
            showPlaying(false);
            progressUpdate.run();
        });
        return this;
    }

    public AudioWife setPlayView(View playView) {
        this.playView = playView;
        playView.setOnClickListener(v -> play());
        showPlaying(isPlaying());
        return this;
    }

    public AudioWife setPauseView(View pauseView) {
        this.pauseView = pauseView;
        pauseView.setOnClickListener(v -> pause());
        showPlaying(isPlaying());
        return this;
    }

    /**
     * The bar runs over the recording's milliseconds; dragging it seeks. A screen may set its own
     * listener afterwards and seek through setProgress.
     */
    public AudioWife setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (mediaPlayer != null) {
            seekBar.setMax(mediaPlayer.getDuration());
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        return this;
    }

    public AudioWife setRuntimeView(TextView runtimeView) {
        this.runtimeView = runtimeView;
        updateRuntime(mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition());
        return this;
    }

    public AudioWife setTotalTimeView(TextView totalTimeView) {
        this.totalTimeView = totalTimeView;
        if (mediaPlayer != null) totalTimeView.setText(format(mediaPlayer.getDuration()));
        return this;
    }

    public void play() {
        if (mediaPlayer == null || mediaPlayer.isPlaying()) return;
        mediaPlayer.start();
        showPlaying(true);
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void pause() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        handler.removeCallbacks(progressUpdate);
        showPlaying(false);
    }

    public void release() {
        handler.removeCallbacks(progressUpdate);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playView = null;
        pauseView = null;
        seekBar = null;
        runtimeView = null;
        totalTimeView = null;
    }

    /**
     * Seeks to that many milliseconds.
     */
    public void setProgress(int progressMs) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(progressMs);
        updateRuntime(progressMs);
    }

    public void updateRuntime(int progressMs) {
        if (runtimeView != null) runtimeView.setText(format(progressMs));
    }

    private boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    private void showPlaying(boolean playing) {
        if (playView != null) playView.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (pauseView != null) pauseView.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /**
     * Minutes and seconds, as 02:05 for 125000 ms.
     */
    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
