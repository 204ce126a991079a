/*
 * Plays one exercise video and shows its title and description, using an exercise GUID and type
 * read from the launching Intent. onCreate binds the views, wraps the header, action layout and
 * Got-it button in a full-screen helper, and starts YoutubePlayerViewModel with the presenter Moxy
 * has already injected. The loadVideo, setInfoAboutExercise and openVoting callbacks fill the
 * screen or end it. Full screen follows orientation: the button and Back only request an
 * orientation, and onConfigurationChanged then switches the player and helper and records the
 * state in the view model.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.smaato.sdk.R;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.drabetia.utils.CongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.ICongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.MyFullScreenHelper;
import ru.sollenix.drabetia.view.voting.NewVotingActivity;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.TypeExercise;

public class VideoExerciseActivity extends MvpAppCompatActivity implements VideoExerciseView, IVideoExerciseView {

    /**
     * Intent extra key for the GUID; the type is read under the literal key "EXERCISE_TYPE"
     * instead.
     */
    private static final String EXERCISE_GUID = "EXERCISE_GUID";

    @BindView(ru.sollenix.drabetia.phoenix.R.id.youtubePlayerView) YouTubePlayerView youtubePlayerView;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.tvTitle) AppCompatTextView tvTitle;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.tvDescription) AppCompatTextView tvDescription;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.btnGotIt) AppCompatTextView btnGoIt;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.linearLayoutCompat2) LinearLayoutCompat linearLayoutCompat2;
    @BindView(com.huawei.hms.pay.R.id.scroll_layout) NestedScrollView nestedScrollView;
    @BindView(R.id.btnClose) ConstraintLayout btnClose;
    @BindView(ru.sollenix.drabetia.sharedlibrary.R.id.layoutAction) ConstraintLayout layoutAction;
    @BindView(ru.sollenix.drabetia.phoenix.R.id.btnFullScreen) ConstraintLayout btnFullScreen;


    /**
     * Set by VideoExerciseActivity$$PresentersBinder from providePresenter, during super.onCreate.
     */
    @InjectPresenter
    VideoExercisePresenter presenter;

    private YoutubePlayerViewModel viewModel;

    private MyFullScreenHelper myFullScreenHelper;

    /**
     * Holds this so the anonymous dialog callbacks in openVoting can start the voting screen and
     * finish this activity.
     */
    private Activity activity;

    @ProvidePresenter
    VideoExercisePresenter providePresenter() {
        return new VideoExercisePresenter(getExerciseGuid(), getExerciseType());
    }

    /**
     * Without an Intent the value is "" and an IllegalArgumentException follows. An absent extra
     * makes getStringExtra return null, so isEmpty throws NullPointerException instead.
     * getExerciseType behaves the same way.
     */
    private String getExerciseGuid() {
        String exerciseGuid = getIntent() != null ? getIntent().getStringExtra(EXERCISE_GUID) : "";
        if (exerciseGuid.isEmpty()) {
            throw new IllegalArgumentException("You should pass exercise GUID");
        }
        return exerciseGuid;
    }

    private String getExerciseType() {
        String exerciseType = getIntent() != null ? getIntent().getStringExtra("EXERCISE_TYPE") : "";
        if (exerciseType.isEmpty()) {
            throw new IllegalArgumentException("You should pass exerciseType");
        }
        return exerciseType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // всегда только дневная тема
        App.getInstance().disableNightMode();

        setContentView(ru.sollenix.drabetia.phoenix.R.layout.fragment_exercise_youtube);
        // Must follow setContentView because the views are looked up in the inflated layout; the
        // helper and the click listener below use the bound fields.
        ButterKnife.bind(this);

        myFullScreenHelper = new MyFullScreenHelper(this, getAdditionalViews());

        btnFullScreen.setOnClickListener(v -> onFullScreen());

        // Runs last because it passes presenter, which Moxy has injected by the time
        // super.onCreate returns.
        initViewModel();
    }

    private List<View> getAdditionalViews() {
        List<View> views = new ArrayList<>();
        views.add(linearLayoutCompat2);
        views.add(layoutAction);
        views.add(btnGoIt);
        return views;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(YoutubePlayerViewModel.class);
        // The GUID and type are read and checked again here, with the same exceptions as in
        // providePresenter.
        viewModel.initYoutubePlayer(this, presenter, getExerciseGuid(), getExerciseType());
    }

    /**
     * initVideo, setTitle and setDescription do nothing in this activity; the video and text reach
     * the screen through loadVideo and setInfoAboutExercise.
     */
    @Override
    public void initVideo(String videoId) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setDescription(String description) {

    }

    @Override
    public void loadVideo(String videoId) {
        // Registers the player view as a lifecycle observer so it follows this activity's
        // lifecycle events.
        getLifecycle().addObserver(youtubePlayerView);

        // Automatic initialization is turned off so that initializeWithWebUi below is the call
        // that sets up the player.
        youtubePlayerView.setEnableAutomaticInitialization(false);

        // The false argument leaves network events unhandled by the player.
        youtubePlayerView.initializeWithWebUi(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                Log.e(VideoExerciseActivity.class.getSimpleName(), videoId);
                // cueVideo prepares the video at second 0 without starting playback.
                youTubePlayer.cueVideo(videoId, 0);
            }
        }, false);
    }

    @Override
    public void setInfoAboutExercise(String title, String description) {
        tvDescription.setText(description);
        tvTitle.setText(title);
    }

    @Override
    public void openVoting() {
        // The congratulation event is always looked up for TypeExercise.ExerciseZeroCourse,
        // whatever exercise type was passed in.
        final String lessonName = presenter.getLessonName();
        new CongratulationsAlertDialog(this, presenter.getCongratulationEvent(TypeExercise.ExerciseZeroCourse), lessonName, new ICongratulationsAlertDialog() {
            @Override
            public void close() {
                // Closing goes through onCloseView and therefore onBackPressed, so in full screen
                // the first close only turns back to portrait.
                onCloseView();
            }

            @Override
            public void goToVoteScreen() {
                startActivity(new Intent(activity, NewVotingActivity.class));
                activity.finish();
            }
        }, true, 0).show();
    }

    @Override
    public void onCloseView() {
        // Routed through onBackPressed rather than finish, so the full-screen check applies here
        // too.
        onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: the button requests landscape, the change arrives here, and player, helper and
        // flag all switch to full screen. Every other orientation exits full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youtubePlayerView.enterFullScreen();
            myFullScreenHelper.enterFullScreen();
            viewModel.setFullScreen(true);
        }
        else {
            youtubePlayerView.exitFullScreen();
            myFullScreenHelper.exitFullScreen();
            viewModel.setFullScreen(false);
            // Lifts the portrait lock set by Back or by the button, so the sensor may rotate the
            // screen again.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }
    }

    private void onFullScreen() {
        // Flips the stored flag and requests the matching orientation. onConfigurationChanged sets
        // the flag again from the orientation that actually results.
        viewModel.setFullScreen(!viewModel.isFullScreen());
        if (viewModel.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks the player view's own full-screen state, not the view model flag. Requesting
        // portrait leads to onConfigurationChanged, which exits full screen instead of closing.
        if (youtubePlayerView.isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * Close goes through onBackPressed, so it also leaves full screen first; Got-it is passed to
     * the presenter.
     */
    @OnClick({R.id.btnClose, ru.sollenix.drabetia.phoenix.R.id.btnGotIt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            case ru.sollenix.drabetia.phoenix.R.id.btnGotIt:
                presenter.onClickGoIt();
                break;
        }
    }
}
