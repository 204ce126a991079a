/*
 * Loads one video exercise by guid, shows its video, title and description, and records completion
 * when the user presses the got-it button. The exerciseType string selects the source. The exact
 * value "exerciseFromZero" reads a from-zero course exercise, and any other value reads a video
 * exercise localised with the saved locale. The constructor injects the dependencies before Moxy
 * calls onFirstViewAttach. Completion has two entry points: one reports through the queued view
 * state, the other through an IVideoScreenView the caller passes in.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.drabetia.utils.EventCongratulations;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.RealmSelects;
import drabetia.phoenix.view.game.GameActivityPresenter;
import drabetia.phoenix.view.mainnew.ads.AdsManager;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.models.TypeExercise;
import drabetia.phoenix.view.mainnew.models.VideoExerciseModel;
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IVideoScreenView;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class VideoExercisePresenter extends PresenterBase<VideoExerciseView> {
    private final String exerciseGuid;
    private final String exerciseType;
    private GameActivityPresenter gameActivityPresenter;

    @Inject
    Router router;
    @Inject
    CourseRepository courseRepository;
    @Inject
    SharedPrefs sharedPrefs;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    AdsManager adsManager;

    private ExerciseFromZero exerciseFromZero;

    private VideoExerciseModel videoExerciseModel;

    /**
     * The guid identifies the exercise in both branches. getLessonName also uses it to look up the
     * lesson.
     */
    public VideoExercisePresenter(final String guid, final String exerciseType) {
        // Injection must come first. onFirstViewAttach and the click handlers dereference router,
        // courseRepository and sharedPrefs, which stay null until this call fills them.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.exerciseGuid = guid;
        this.exerciseType = exerciseType;

        // This private helper decides whether a from-zero completion counts as a successful
        // finish. It also supplies congratulation events.
        gameActivityPresenter = new GameActivityPresenter();
    }


    @Override
    protected void onFirstViewAttach() {
        // The match is exact and case-sensitive. Only one branch runs, so exactly one of
        // exerciseFromZero or videoExerciseModel is filled and the other stays null.
        if (exerciseType.equals("exerciseFromZero")) {
            exerciseFromZero = courseRepository.extractExerciseFromZeroByGuid(exerciseGuid);
            getViewState().initVideo(exerciseFromZero.getYoutubeLink());
            getViewState().setTitle(exerciseFromZero.getExerciseTitle());
            getViewState().setDescription(exerciseFromZero.getDescription());
        } else {
            videoExerciseModel = courseRepository.getVideoExercise(exerciseGuid, sharedPrefs.getLocale());
            getViewState().initVideo(videoExerciseModel.getVideoId());
            getViewState().setTitle(videoExerciseModel.getTitle());
            getViewState().setDescription(videoExerciseModel.getDescription());
        }
    }

    /**
     * Looks the exercise up again for any guid. It does not read or change the exerciseFromZero
     * field.
     */
    public ExerciseFromZero getExerciseFromZero(final String guid) {
        return courseRepository.extractExerciseFromZeroByGuid(guid);
    }

    /**
     * Uses the locale read at call time, so a locale change since attach is picked up here.
     */
    public VideoExerciseModel getVideoExerciseModel(final String guid) {
        return courseRepository.getVideoExercise(guid, sharedPrefs.getLocale());
    }


    void onButtonCloseClicked() {
        router.exit();
    }

    public void onClickGoIt() {
        AnalyticEvents.getInstance().sendClickEvent("click_on_got_it");
        if (exerciseType.equals("exerciseFromZero")) {
            // The statistic uses fixed counts and a true flag. Its two timestamps come from
            // separate currentTimeMillis calls, so they can differ slightly.
            VbUserExerciseStatistic statistic = new VbUserExerciseStatistic(
                    exerciseGuid,
                    1,
                    1,
                    System.currentTimeMillis(),
                    0,
                    System.currentTimeMillis(),
                    true
            );

            // The finish check runs before the statistic is saved on the next line. Its result
            // chooses between the voting screen and closing the view.
            boolean successFinish = gameActivityPresenter.isSuccessFinish(TypeExercise.ExerciseZeroCourse, exerciseGuid, statistic);
            new RealmSelects().setVideoExerciseFromZero(exerciseGuid, statistic);

            if (successFinish) {
                getViewState().openVoting();
            } else {
                getViewState().onCloseView();
            }

        } else {
            // Exercises that are not from-zero are only marked completed. They get no statistic
            // and never lead to voting.
            new RealmSelects().setVideoExerciseCompleted(exerciseGuid);

            getViewState().onCloseView();
        }
    }

    /**
     * Same flow as onClickGoIt(), but it calls the given screen directly, so nothing is queued for
     * replay. It uses onGoIt where the other overload uses onCloseView.
     */
    public void onClickGoIt(IVideoScreenView iVideoScreenView) {
        AnalyticEvents.getInstance().sendClickEvent("click_on_got_it");
        if (exerciseType.equals("exerciseFromZero")) {
            VbUserExerciseStatistic statistic = new VbUserExerciseStatistic(
                    exerciseGuid,
                    1,
                    1,
                    System.currentTimeMillis(),
                    0,
                    System.currentTimeMillis(),
                    true
            );

            boolean successFinish = gameActivityPresenter.isSuccessFinish(TypeExercise.ExerciseZeroCourse, exerciseGuid, statistic);
            new RealmSelects().setVideoExerciseFromZero(exerciseGuid, statistic);

            if (successFinish) {
                iVideoScreenView.openVoting();
            } else {
                iVideoScreenView.onGoIt();
            }

        } else {
            new RealmSelects().setVideoExerciseCompleted(exerciseGuid);

            iVideoScreenView.onGoIt();
        }
    }

    /**
     * Delegates to the helper presenter. The caller picks the exercise type, which may differ from
     * this screen's.
     */
    public EventCongratulations getCongratulationEvent(TypeExercise exerciseZeroCourse) {
        return gameActivityPresenter.getCongratulationEvent(exerciseZeroCourse);
    }

    public void exit() {
        router.exit();
    }

    /**
     * Goes through CourseRepository.getInstance() rather than the injected field. A from-zero
     * lesson yields its day number, and any other lesson yields its name. If no lesson is found
     * for the guid, the result is "".
     */
    public String getLessonName() {
        if (exerciseType.equals("exerciseFromZero")) {
            LessonFromZero lesson = CourseRepository.getInstance().getLessonFromZeroCopy(exerciseGuid);
            return (lesson == null) ? "" : lesson.getDayNumber();
        } else {
            FbLesson lesson = CourseRepository.getInstance().getFbLessonCopy(exerciseGuid);
            return (lesson == null) ? "" : lesson.getName();
        }
    }
}
