/*
 * Shows one lesson: a header with the artist photo, lesson and performer names and difficulty, a
 * list of exercises, and action buttons. The fragment is a passive Moxy view. The presenter pushes
 * data through setLessonInfo, setExercises and the other view methods, and the fragment forwards
 * every click back to the presenter. The presenter is built from the LESSON_GUID argument. onStart
 * reads the same argument to build the tonality dialog, and onResume asks the presenter to reload
 * the exercises.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.repository.utils.StringResourceUtil;
import drabetia.phoenix.view.mainnew.adapters.ExercisesAdapter;
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;
import drabetia.phoenix.view.mainnew.fragments.rate_app.RateAppDialogFragment;
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.ui.LessonDifficultyView;
import drabetia.phoenix.view.mainnew.utils.GlideApp;

public class LessonFragment extends FragmentBase implements LessonView, ExercisesAdapter.ExercisesAdapterListener {

    /**
     * The GUID travels in the arguments bundle under LESSON_GUID, and both providePresenter and
     * onStart read it back from there.
     */
    public static LessonFragment newInstance(String lessonGuid) {
        Bundle args = new Bundle();
        args.putString("LESSON_GUID", lessonGuid);
        LessonFragment lessonFragment = new LessonFragment();
        lessonFragment.setArguments(args);
        return lessonFragment;
    }

    @BindView(R.id.ivArtistPhoto)
    CircleImageView ivArtistPhoto;
    @BindView(R.id.tvLessonName)
    AppCompatTextView tvLessonName;
    @BindView(R.id.tvPerformerName)
    AppCompatTextView tvPerformerName;
    @BindView(R.id.lessonDifficultyView)
    LessonDifficultyView lessonDifficultyView;
    @BindView(R.id.rvExercises)
    RecyclerView rvExercises;
    @BindView(R.id.btnYoutube)
    LinearLayout btnYoutube;
    @BindView(R.id.toolbar_lesson_container)
    FrameLayout toolbarContainer;

    /**
     * Assigned in onStart from the arguments; onExerciseClicked reads it to pick the analytics
     * section.
     */
    private String lessonGuid;
    private ExercisesAdapter exercisesAdapter;
    /**
     * Built in onStart only when arguments exist; showTonalityDialog does nothing while it is
     * null.
     */
    private TonalitySettingsDialog settingsDialog;

    @ProvidePresenter
    LessonPresenter providePresenter() {
        // Missing arguments and a missing key both leave this empty default, which the check below
        // turns into a RuntimeException.
        String lessonGuid = "";
        if (getArguments()!= null)
            lessonGuid = getArguments().getString("LESSON_GUID", "");
        if (lessonGuid.isEmpty())
            throw new RuntimeException("You need to provide Lesson GUID");
        return new LessonPresenter(lessonGuid);
    }

    @InjectPresenter//Нужно для создания View State Provider
    LessonPresenter presenter;

    public LessonFragment() {
        // onViewCreated attaches this adapter, and setExercises later replaces it with a new one.
        exercisesAdapter = new ExercisesAdapter(this);
    }


    @Override
    protected int provideLayoutResId() {
        return R.layout.fragment_lesson;
    }


    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        if (args != null) {
            lessonGuid = args.getString("LESSON_GUID");
            // Rebuilt on every onStart, so each start of the fragment gets a new dialog for the
            // current GUID.
            settingsDialog = createTonalitySettingsDialog(lessonGuid);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Attaches the constructor's adapter with a linear layout until the presenter supplies
        // data through setExercises.
        rvExercises.setLayoutManager(new LinearLayoutManager(getContext()));
        rvExercises.setAdapter(exercisesAdapter);
    }

    private TonalitySettingsDialog createTonalitySettingsDialog(String lessonGUID) {
        // The place is how_it_works only when the field lessonGuid, trimmed, equals the one fixed
        // GUID, and lessons otherwise. onStart assigns the field just before calling this method,
        // so the field and the parameter hold the same value.
        AnalyticEvents.ChangeTonalityPlace place = (lessonGuid.trim().equals("9B3970A289CC415E940891929A751F81")) ?
                AnalyticEvents.ChangeTonalityPlace.how_it_works : AnalyticEvents.ChangeTonalityPlace.lessons;
        return new TonalitySettingsDialog(requireContext(), lessonGUID, requireActivity(),
                DrabetiaLessonType.lessons, place, new OnTonalitySettingsDialogListener() {
            // Hides the toolbar container while the dialog is showing; onDismiss makes it visible
            // again.
            @Override
            public void onShow() {
                toolbarContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDismiss() {
                toolbarContainer.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void setLessonInfo(LessonViewModel lessonViewModel) {
        // Glide loads the web link when there is no local photo link, and otherwise loads the view
        // model object itself.
        GlideApp.with(ivArtistPhoto)
                .load((lessonViewModel.getPhotoLocalLink() == null) ? (Object) lessonViewModel.getPhotoWebLink() : (Object) lessonViewModel)
                .into(ivArtistPhoto);
        tvLessonName.setText(StringResourceUtil.getString(getContext(), lessonViewModel.getLessonName()));
        String performerName = StringResourceUtil.getString(getContext(), lessonViewModel.getPerformerName());
        tvPerformerName.setText(performerName);
        // A performer name equal to Nobody after trimming hides the performer line completely.
        tvPerformerName.setVisibility((performerName.trim().equals("Nobody")) ? View.GONE : View.VISIBLE);
        lessonDifficultyView.setDifficulty(lessonViewModel.getDifficulty());
    }

    @OnClick({R.id.btnBack, R.id.btnLessonSettings, R.id.btnStartNextExercise, R.id.btnYoutube})
    public void onViewClicked(View view) {
        // Every case only forwards to the presenter; the YouTube case also passes the hosting
        // activity.
        switch (view.getId()) {
            case R.id.btnBack:
                presenter.onButtonBackClicked();
                break;
            case R.id.btnLessonSettings:
                presenter.onButtonLessonSettingsClicked();
                break;
            case R.id.btnStartNextExercise:
                presenter.onButtonNextExerciseClicked();
                break;
            case R.id.btnYoutube:
                presenter.onButtonYoutubeClicked(requireActivity());
            default:
                break;
        }
    }

    @Override
    public void setExercises(List<ExerciseModel> exercises) {
        // Each update builds a new adapter rather than refilling the existing one, so the list is
        // always rebuilt from the given items.
        ExercisesAdapter adapter = new ExercisesAdapter(this);
        adapter.setItems(exercises);
        rvExercises.setAdapter(adapter);
    }

    @Override
    public void setLessonVideoEnabled(boolean hasVideo) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        if (hasVideo) {
            btnYoutube.setVisibility(View.VISIBLE);
        } else {
            btnYoutube.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The refresh runs before super.onResume, so the list and the next exercise are reloaded
        // every time the screen resumes.
        presenter.updateExercises();
        super.onResume();
    }

    @Override
    public void onExerciseClicked(ExerciseModel exerciseModel) {
        // The type is video for YouTube exercises and midi otherwise. The section uses the same
        // fixed-GUID test as the dialog place.
        AnalyticEvents.ClickOnExerciseType type = (exerciseModel.isYoutubeExercise()) ?
                AnalyticEvents.ClickOnExerciseType.video : AnalyticEvents.ClickOnExerciseType.midi;
        AnalyticEvents.ClickOnExerciseSection section = (lessonGuid.trim().equals("9B3970A289CC415E940891929A751F81")) ?
                AnalyticEvents.ClickOnExerciseSection.how_it_works : AnalyticEvents.ClickOnExerciseSection.lessons;
        // The analytics event is sent first; the presenter then saves state and navigates.
        AnalyticEvents.getInstance().sendClickOnExercise(exerciseModel.getExerciseGuid(), exerciseModel.getExerciseName(), type, section, presenter.getLessonName());
        presenter.onExerciseClicked(exerciseModel);
    }

    @Override
    public void showTonalityDialog() {
        if (settingsDialog != null) {
            settingsDialog.show();
        }
    }

    @Override
    public void showRateApp() {
        // Shown through the child fragment manager, with the dialog class's simple name as the
        // tag.
        RateAppDialogFragment.newInstance().show(getChildFragmentManager(), RateAppDialogFragment.class.getSimpleName());
    }
}
