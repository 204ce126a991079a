/*
 * Plays one YouTube video whose id comes from the intent extra YOUTUBE_VIDEO_ID, and does nothing
 * when the id is missing or empty. The full-screen button only flips the view-model flag and
 * requests an orientation. The switch into or out of full screen happens in
 * onConfigurationChanged, which keeps the player view, MyFullScreenHelper and the YoutubeViewModel
 * flag in step.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.MyFullScreenHelper;
import ru.sollenix.drabetia.view.voting.viewModels.YoutubeViewModel;

public class YoutubePlayerActivity extends AppCompatActivity {

    private YouTubePlayerView youtubePlayerView;
    private ConstraintLayout btnClose;
    private ConstraintLayout btnFullScreen;
    /**
     * The key is private, so code that starts this activity must pass the same literal string.
     */
    private static final String YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID";
    private YoutubeViewModel youtubeViewModel;
    private MyFullScreenHelper myFullScreenHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_activity);
        // The view model outlives configuration changes, so the full-screen flag survives
        // rotation.
        youtubeViewModel = ViewModelProviders.of(this).get(YoutubeViewModel.class);
        initGUI();
    }

    private void initGUI() {
        youtubePlayerView = findViewById(R.id.youtubePlayer);
        btnClose = findViewById(R.id.btnClose);
        btnFullScreen = findViewById(R.id.btnFullScreen);
        btnFullScreen.setOnClickListener(v -> onFullScreen());
        btnClose.setOnClickListener(v -> onBackPressed());
        myFullScreenHelper = new MyFullScreenHelper(this, getAdditionalViews());
        String videoId = getIntent().getStringExtra(YOUTUBE_VIDEO_ID);
        if (videoId != null && !videoId.isEmpty()) {
            loadVideo(videoId);
        }
    }

    /**
     * Gives the helper no extra views to manage.
     */
    private List<View> getAdditionalViews() {
        return new ArrayList<View>();
    }

    private void loadVideo(String videoId) {
        // The player follows the activity lifecycle as an observer. Automatic initialization is
        // off because the web-UI initialization below is done explicitly.
        getLifecycle().addObserver(youtubePlayerView);
        youtubePlayerView.setEnableAutomaticInitialization(false);
        youtubePlayerView.initializeWithWebUi(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // cueVideo prepares the video at second 0 without starting playback.
                youTubePlayer.cueVideo(videoId, 0);
            }
        }, false);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayerView.enterFullScreen();
            myFullScreenHelper.enterFullScreen();
            youtubeViewModel.setFullScreen(true);
        } else {
            youtubePlayerView.exitFullScreen();
            myFullScreenHelper.exitFullScreen();
            youtubeViewModel.setFullScreen(false);
            // Hands orientation back to the device after leaving full screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private void onFullScreen() {
        // Flips the flag and then requests the matching orientation. For example, false becomes
        // true, landscape is requested, and the resulting configuration change enters full screen
        // and sets the flag to true again.
        youtubeViewModel.setFullScreen(!youtubeViewModel.isFullScreen());
        if (youtubeViewModel.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
