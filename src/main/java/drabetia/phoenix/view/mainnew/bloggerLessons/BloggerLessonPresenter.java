/*
 * Drives the blogger lesson screen. It builds a Blogger from JSON, loads the blogger's lesson
 * through BloggerLessonRepository, then stores lessonGuid and pushes blogger info and exercises to
 * the view. lessonGuid is shared state set only by the load callback, and updateExercises, the
 * settings dialog and exercise clicks all read it, so getLesson must succeed before they do useful
 * work. Progress callbacks from LessonsProgressInteractor refresh the list and may send a one-time
 * score increment to the blogger. An exercise click records the last lesson and exercise, then
 * opens the game screen once a tonality offset is known, read from prefs or computed from the exam
 * MIDI file.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import android.util.Log;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.realm.Realm;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.RealmLogUtils;
import drabetia.phoenix.repository.RealmSelects;
import drabetia.phoenix.repository.googlesheets.BloggerLessonsLoader;
import drabetia.phoenix.view.eventbus.LastLessonEvent;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.InitSpinnerValues;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseViewModelHolder;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class BloggerLessonPresenter implements LessonsProgressInteractor.LessonsProgressInteractorListener {

    @Inject
    CourseRepository courseRepository;

    @Inject
    Router router;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    SharedPrefs sharedPrefs;

    private IBloggerLessonView iBloggerLessonView;
    private BloggerLessonRepository bloggerLessonRepository;

    /**
     * Stays null until a lesson has loaded successfully.
     */
    String lessonGuid;
    private Blogger blogger;
    private TonalitySettingsDialog settingsDialog;
    /**
     * Replaced on every updateExercises call; while it is null, the next-exercise button does
     * nothing.
     */
    private ExerciseModel nextExercise;
    /**
     * True while a score request is in flight, which blocks duplicate requests from repeated
     * progress updates.
     */
    private boolean addingScore;

    public BloggerLessonPresenter(String bloggerJson,
                                  IBloggerLessonView iBloggerLessonView,
                                  BloggerLessonRepository bloggerLessonRepository
    ) {
        // Injection must run before the subscribe call below, since lessonsProgressInteractor is
        // only set by injection.
        App.getInjectionManager().getLessonsComponent().inject(this);
        blogger = initBlogger(bloggerJson);
        // From this point on, progress callbacks call updateExercises, which reads lessonGuid.
        lessonsProgressInteractor.subscribe(this);
        this.iBloggerLessonView = iBloggerLessonView;
        this.bloggerLessonRepository = bloggerLessonRepository;
    }

    public Blogger getBlogger() {
        return blogger;
    }

    /**
     * A null lesson returns without touching the view. The failure callback is empty, so on
     * failure the screen keeps whatever it already shows.
     */
    public void getLesson() {
        bloggerLessonRepository.loadLessons(blogger, new BloggerLessonsLoader.BloggerLessonsLoaderListener() {
            @Override
            public void onSuccess(FbLesson fbLesson) {
                if (fbLesson == null) {
                    return;
                }
                lessonGuid = fbLesson.getGuid();
                // The dialog is created per lesson guid, so it exists only after a successful
                // load.
                settingsDialog = iBloggerLessonView.createTonalitySettingsDialog(lessonGuid);
                iBloggerLessonView.showInfoAboutBlogger(blogger);
                updateExercises();
            }

            @Override
            public void onFailedFbCourseResponse(Throwable throwable) {

            }
        });
    }

    /**
     * Rebuilds the list from the course repository for the current lessonGuid and caches the next
     * exercise for the floating button.
     */
    void updateExercises() {
        ExerciseViewModelHolder exerciseViewModelHolder = courseRepository.getExercises(lessonGuid);
        nextExercise = exerciseViewModelHolder.getNextExerciseModel();

        iBloggerLessonView.setExercises(exerciseViewModelHolder.getExerciseModelList());

        for (ExerciseModel exerciseModel : exerciseViewModelHolder.getExerciseModelList()) {
            // At most one score request per call, because the loop stops at the first exercise
            // with progress. The local flag is set only after the remote increment succeeds, and
            // no new request is sent while one is pending, so a failed increment is tried again
            // on a later update.
            if (exerciseModel.getExerciseProgress() > 0) {
                // isAddedScore checks the local record, so a blogger gets at most one credited
                // score per lesson from this device.
                if (!courseRepository.isAddedScore(lessonGuid) && !addingScore) {
                    addingScore = true;
                    bloggerLessonRepository.addScoreToBlogger(lessonGuid, new BloggerLessonRepository.IAddScore() {
                        @Override
                        public void onSuccess() {
                            courseRepository.addBloggerScore(lessonGuid);
                            addingScore = false;
                        }

                        @Override
                        public void onFailure() {
                            addingScore = false;
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * Before a lesson loads, settingsDialog is null and the call is ignored.
     */
    public void showSettingsDialog() {
        if (settingsDialog != null) {
            settingsDialog.show();
        }
    }

    private void changeLastLesson() {
        // try-with-resources closes the Realm once the last lesson has been read, saved to prefs
        // and posted on the EventBus.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("changeLastLesson");
            LessonViewModel lastLesson = new RealmSelects(realm).getLessonViewModelByGuid(lessonGuid);
            sharedPrefs.setLastLesson(lastLesson);
            EventBus.getDefault().post(new LastLessonEvent(lastLesson));
        }
    }

    private void saveExercise(ExerciseModel exerciseModel) {
        sharedPrefs.setLastExercise(exerciseModel);
    }

    /**
     * The last lesson and exercise are saved before the game opens.
     */
    void onExerciseClicked(ExerciseModel exerciseModel) {
        changeLastLesson();
        saveExercise(exerciseModel);
        // The observer has no lifecycle owner, so it receives the value whatever the screen's
        // state; only a non-null offset opens the game.
        examDiffFromPrefs().observeForever(integer -> {
            if (integer != null) {
                iBloggerLessonView.openGameScreen(lessonGuid, exerciseModel.getExerciseGuid(), integer, "LESSON");
            }
        });
    }

    void onButtonNextExerciseClicked() {
        if (nextExercise != null) {
            onExerciseClicked(nextExercise);
        }
    }

    /**
     * Returns LiveData that is filled later through postValue. If prefs already hold a tonality
     * pair for lessonGuid, its second element is posted. Otherwise the lesson's exam MIDI file is
     * loaded and spinner values are computed from the vocal range, the saved pair and the current
     * tonality. That pair is then saved, and its offset is posted.
     */
    private LiveData<Integer> examDiffFromPrefs() {
        MutableLiveData<Integer> mld = new MutableLiveData<>();
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel != null && changedTonalityListModel.getChangedTonalityList().containsKey(lessonGuid)) {
            HashMap<String, Pair<Tonality, Integer>> changedModels = changedTonalityListModel.getChangedTonalityList();
            if (!changedModels.containsKey(lessonGuid)) mld.postValue(null);
            // If the lookup throws, for example on a null pair, the message is logged and nothing
            // is posted, so the game screen does not open.
            try {
                // Example: a stored pair (tonality, 3) posts 3, which reaches openGameScreen as
                // its third argument.
                mld.postValue(changedModels.get(lessonGuid).second);
            } catch (Exception ex) {
                Log.e(BloggerLessonPresenter.class.getSimpleName(), ex.getMessage());
            }
        } else {
            // Uses the CourseRepository singleton here rather than the injected field.
            FbLesson fbLesson = CourseRepository.getInstance().getLessonByGuid(lessonGuid);
            fbLesson.examMidiFile(examMidiFile -> {
                //берем все параметры, высчитываем и сохраняем в шар
                InitSpinnerValues initSpinnerValues = InitSpinnerValues.create(CourseRepository.getInstance().getVocalRange(),
                        getSavedTonalityWithOffset(fbLesson.getGuid()),
                        fbLesson.currentTonality(),
                        examMidiFile);
                // The pair is saved first so the read on the next line finds the lessonGuid entry.
                saveInSharedPrefs(lessonGuid, initSpinnerValues.getPairTonalityOffset());
                HashMap<String, Pair<Tonality, Integer>> changedModels = sharedPrefs.getChangedTonalityList().getChangedTonalityList();
                if (!changedModels.containsKey(lessonGuid)) mld.postValue(null);
                mld.postValue(changedModels.get(lessonGuid).second);
            });
        }
        return mld;
    }

    /**
     * Returns null when nothing has been saved yet, and InitSpinnerValues.create then receives
     * that null.
     */
    private Pair<Tonality, Integer> getSavedTonalityWithOffset(String transposableExerciseGuid) {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel == null) return null;
        return changedTonalityListModel.getTonalityWithOffsetByGuid(transposableExerciseGuid);
    }

    /**
     * Read-modify-write. The pair replaces any earlier entry for the same guid in the saved map
     * and is written back in a new wrapper. With no saved list, a new map holding just this entry
     * is stored.
     */
    private void saveInSharedPrefs(String lessonGUID, Pair<Tonality, Integer> tonalityOffsetPair) {
        ChangedTonalityListModel changedTonalityListModel = sharedPrefs.getChangedTonalityList();
        if (changedTonalityListModel != null) {
            HashMap<String, Pair<Tonality, Integer>> changedModels = changedTonalityListModel.getChangedTonalityList();
            changedModels.put(lessonGUID, tonalityOffsetPair);
            ChangedTonalityListModel temp = new ChangedTonalityListModel();
            temp.setChangedTonalityList(changedModels);
            sharedPrefs.setChangedTonalityList(temp);
        } else {
            HashMap<String, Pair<Tonality, Integer>> temp = new HashMap<>();
            temp.put(lessonGUID, tonalityOffsetPair);
            ChangedTonalityListModel changedTonalityListModel1 = new ChangedTonalityListModel();
            changedTonalityListModel1.setChangedTonalityList(temp);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel1);
        }
    }

    private Blogger initBlogger(String bloggerJson) {
        return Blogger.jsonToObject(bloggerJson);
    }

    /**
     * The interactor calls this when progress changes, refreshing the list, the next exercise and
     * the score check.
     */
    @Override
    public void onProgressChanged() {
        updateExercises();
    }

    /**
     * Only sets the flag in prefs; some other code decides when to show the rate dialog.
     */
    @Override
    public void onLessonFinished() {
        sharedPrefs.needToShowRateDialog();
    }
}
