/*
 * Fragment form of the video exercise screen. newInstance stores the exercise GUID and type in the
 * arguments, and Moxy builds VideoExercisePresenter from them through providePresenter. The
 * VideoExerciseView callbacks fill in the title and description and start the player, which
 * initVideo sets up by hand and cues to the given id. Close and Got-it clicks go to the presenter.
 * openVoting's dialog either exits through the presenter or opens the voting screen and finishes
 * the host activity.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.CongratulationsAlertDialog;
import ru.sollenix.drabetia.utils.ICongratulationsAlertDialog;
import ru.sollenix.drabetia.view.voting.NewVotingActivity;

import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;
import drabetia.phoenix.view.mainnew.models.TypeExercise;

public class VideoExerciseFragment extends FragmentBase implements VideoExerciseView{

    /**
     * Argument key for the GUID; the type is stored under the literal "exerciseType", not the
     * activity's "EXERCISE_TYPE".
     */
    private static final String EXERCISE_GUID = "EXERCISE_GUID";


    @BindView(R.id.youtubePlayerView)
    YouTubePlayerView youtubePlayer;
    @BindView(R.id.tvTitle) AppCompatTextView tvTitle;
    @BindView(R.id.tvDescription) AppCompatTextView tvDescription;


    @InjectPresenter
    VideoExercisePresenter presenter;

    /**
     * The platform recreates fragments through a public no-argument constructor, so the data
     * travels in arguments and not in constructor parameters.
     */
    public VideoExerciseFragment() {}

    /**
     * Example: newInstance("g", "t") stores "g" under EXERCISE_GUID and "t" under "exerciseType";
     * providePresenter later reads both back.
     */
    public static VideoExerciseFragment newInstance(String exerciseGuid, String exerciseType) {
        Bundle bundle = new Bundle();
        bundle.putString(EXERCISE_GUID, exerciseGuid);
        bundle.putString("exerciseType", exerciseType);
        VideoExerciseFragment fragment = new VideoExerciseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_exercise_youtube;
    }

    @Override
    public void initVideo(String videoId) {
        // Turned off so the explicit initialize call below sets up the player.
        youtubePlayer.setEnableAutomaticInitialization(false);

        // ccLoadPolicy(1) asks the IFrame player to show captions by default.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .ccLoadPolicy(1)
                .build();

        // The true argument lets the player handle network events itself; the video is cued at
        // second 0 once the player is ready.
        youtubePlayer.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.cueVideo(videoId, 0);
            }
        }, true, options);
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView, while youtubePlayer still refers to the bound view.
        youtubePlayer.release();
        super.onDestroyView();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    @Override
    public void openVoting() {
        final String lessonName = presenter.getLessonName();
        // As in the activity, the congratulation event is fixed to
        // TypeExercise.ExerciseZeroCourse.
        new CongratulationsAlertDialog(getActivity(), presenter.getCongratulationEvent(TypeExercise.ExerciseZeroCourse), lessonName, new ICongratulationsAlertDialog() {
            @Override
            public void close() {
                onCloseView();
            }

            @Override
            public void goToVoteScreen() {
                startActivity(new Intent(getActivity(), NewVotingActivity.class));
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        }, true, 0).show();
    }

    @Override
    public void onCloseView() {
        // Unlike the activity, closing here is left to the presenter's exit.
        presenter.exit();
    }

    @ProvidePresenter
    VideoExercisePresenter providePresenter() {
        return new VideoExercisePresenter(getExerciseGuid(), getExerciseType());
    }

    private String getExerciseGuid() {
        // getString with a "" default turns a missing argument into "", so either a missing or an
        // empty value throws IllegalArgumentException.
        String exerciseGuid = getArguments() != null ? getArguments().getString(EXERCISE_GUID, "") : "";
        if (exerciseGuid.isEmpty()) {
            throw new IllegalArgumentException("You should pass exercise GUID");
        }
        return exerciseGuid;
    }

    private String getExerciseType() {
        String exerciseType = getArguments() != null ? getArguments().getString("exerciseType", "") : "";
        if (exerciseType.isEmpty()) {
            throw new IllegalArgumentException("You should pass exerciseType");
        }
        return exerciseType;
    }

    /**
     * Both buttons only notify the presenter; the fragment does not close itself.
     */
    @OnClick({com.smaato.sdk.R.id.btnClose, R.id.btnGotIt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.smaato.sdk.R.id.btnClose:
                presenter.onButtonCloseClicked();
                break;
            case R.id.btnGotIt:
                presenter.onClickGoIt();
                break;
        }
    }
}
