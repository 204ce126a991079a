/*
 * Drives one lesson screen, identified by its GUID. On the first view attach it loads the lesson
 * header from Realm and the exercise list from the course repository, and pushes both through the
 * Moxy view state. It also listens to the lessons progress interactor, reloading the list when
 * progress changes and possibly asking for a rating. An exercise click records the last lesson and
 * exercise and then resolves a tonality difference from shared preferences, computing and saving
 * one first if none is stored. Navigation to the game screen waits until that value arrives.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import android.app.Activity;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.realm.Realm;

import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.repository.RealmLogUtils;
import drabetia.phoenix.repository.RealmSelects;
import drabetia.phoenix.view.eventbus.LastLessonEvent;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.helpers.view.dialog.InitSpinnerValues;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;
import drabetia.phoenix.view.mainnew.models.ChangedTonalityListModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseViewModelHolder;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.screens.GameScreen;
import drabetia.phoenix.view.mainnew.screens.LessonYoutubeScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class LessonPresenter extends PresenterBase<LessonView> implements LessonsProgressInteractor.LessonsProgressInteractorListener {

    @Inject
    Router router;
    @Inject
    CourseRepository courseRepository;
    @Inject
    LessonsProgressInteractor lessonsProgressInteractor;
    @Inject
    SharedPrefs sharedPrefs;

    /**
     * Fixed for the presenter's lifetime; every query and preference key for this screen uses it.
     */
    private final String lessonGuid;
    /**
     * A copy taken once in the constructor; only getLessonName reads it, and it may be null.
     */
    private FbLesson fbLesson;
    /**
     * Replaced by each updateExercises call; while it is null the next-exercise button does
     * nothing.
     */
    private ExerciseModel nextExercise;
    /**
     * Empty until setLessonInfo runs; while it is empty the YouTube button does nothing.
     */
    private String lessonYoutubeVideoId;

    LessonPresenter(String lessonGuid) {
        // Injection must run first, because the subscribe call below uses an injected field.
        App.getInjectionManager().getLessonsComponent().inject(this);
        // Balanced by the unsubscribe call in onDestroy.
        lessonsProgressInteractor.subscribe(this);
        this.lessonGuid = lessonGuid;
        this.fbLesson = CourseRepository.getInstance().getCopyFbLesson(lessonGuid);
        nextExercise = null;
        lessonYoutubeVideoId = "";
    }

    @Override
    protected void onFirstViewAttach() {
        setLessonInfo();
        updateExercises();
    }

    private void setLessonInfo() {
        // The Realm instance is closed in finally, so it is released even if the lookup throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("setLessonInfo");
            RealmSelects realmSelects = new RealmSelects(realm);
            LessonViewModel lessonViewModel = realmSelects.getLessonViewModelByGuid(lessonGuid);
            // Stores the video id before updating the view, so the YouTube click handler already
            // has it.
            lessonYoutubeVideoId = lessonViewModel.getYoutubeVideoId();
            getViewState().setLessonVideoEnabled(lessonViewModel.hasVideo());
            getViewState().setLessonInfo(lessonViewModel);
        } finally {
            if (realm != null) realm.close();
        }
    }

    void updateExercises() {// also called by the view on resume
        ExerciseViewModelHolder data = courseRepository.getExercises(lessonGuid);
        nextExercise = data.getNextExerciseModel();
        getViewState().setExercises(data.getExerciseModelList());
    }

    void onButtonNextExerciseClicked() {
        // Null before the first update, or when the holder reports no next exercise.
        if (nextExercise != null) {
            AnalyticEvents.getInstance().sendClickEvent("click_on_fab_play");
            onExerciseClicked(nextExercise);
        }
    }

    void onExerciseClicked(ExerciseModel exerciseModel) {
        // Last lesson and exercise are saved before the diff lookup, so they change even when
        // navigation never happens.
        changeLastLesson();
        saveExercise(exerciseModel);
        // Navigation waits for the diff. A null diff means it could not be read, and nothing
        // happens.
        examDiffFromPrefs().observeForever(diff -> {
            if(diff != null)
                router.navigateTo(new GameScreen(lessonGuid, exerciseModel.getExerciseGuid(), diff, "LESSON"));
        });
    }

    private LiveData<Integer> examDiffFromPrefs(){
        // postValue delivers on the main thread later, so in every branch the result reaches the
        // observer asynchronously.
        MutableLiveData<Integer> data = new MutableLiveData<>();
        ChangedTonalityListModel changedTonalityList = sharedPrefs.getChangedTonalityList();
        // A fresh value is computed when no list is stored or the list lacks this lesson;
        // otherwise the stored offset is read.
        if(changedTonalityList == null || !changedTonalityList.getChangedTonalityList().containsKey(lessonGuid)) {
            FbLesson lesson = CourseRepository.getInstance().getLessonByGuid(lessonGuid);
            // examMidiFile answers through a callback. The offset comes from the vocal range, any
            // saved tonality with offset, the lesson's current tonality and the exam data.
            lesson.examMidiFile(exam -> {
                InitSpinnerValues model = InitSpinnerValues.create(CourseRepository.getInstance().getVocalRange(), getSavedTonalityWithOffset(lesson.getGuid()), lesson.currentTonality(), exam);
                // Saves first and then rereads the stored map, so the value posted is the second
                // element of the pair just saved, or null if the key is absent.
                saveInSharedPrefs(lessonGuid, model.getPairTonalityOffset());
                HashMap<String, Pair<Tonality, Integer>> changedTonalityHashMap = sharedPrefs.getChangedTonalityList().getChangedTonalityList();
                if (changedTonalityHashMap.containsKey(lessonGuid))
                    data.postValue(changedTonalityHashMap.get(lessonGuid).second);
                else data.postValue(null);
            });
        } else {
            HashMap<String, Pair<Tonality, Integer>> changedTonalityHashMap = changedTonalityList.getChangedTonalityList();
            if (changedTonalityHashMap.containsKey(lessonGuid)) {
                // A stored null pair makes .second throw; the catch posts null and reports the
                // message to analytics.
                try {
                    data.postValue(changedTonalityHashMap.get(lessonGuid).second);
                } catch (Exception e){
                    data.postValue(null);
                    AnalyticEvents.getInstance().sendingError("LessonPresenter: " + e.getMessage());
                }
            } else data.postValue(null);
        }
        return data;
    }

    private void saveExercise(ExerciseModel exerciseModel) {
        sharedPrefs.setLastExercise(exerciseModel);
    }

    private void changeLastLesson() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("changeLastLesson");
            RealmSelects realmSelects = new RealmSelects(realm);
            LessonViewModel lessonViewModel = realmSelects.getLessonViewModelByGuid(lessonGuid);
            // Saves the lesson as the last lesson and broadcasts a LastLessonEvent on the default
            // EventBus to any subscribers.
            sharedPrefs.setLastLesson(lessonViewModel);
            EventBus.getDefault().post(new LastLessonEvent(lessonViewModel));
        } finally {
            if (realm != null) realm.close();
        }
    }

    void onButtonYoutubeClicked(Activity context) {
        // An empty id, as before setLessonInfo has run, suppresses both the analytics event and
        // the navigation.
        if (!lessonYoutubeVideoId.isEmpty()) {
            AnalyticEvents.getInstance().sendClickOnYoutubeMusicVideo(lessonYoutubeVideoId);
            router.navigateTo(new LessonYoutubeScreen(lessonYoutubeVideoId));
        }
    }

    void onButtonLessonSettingsClicked() {
        // The fragment shows the dialog it built in onStart, or nothing if it has none.
        getViewState().showTonalityDialog();
    }

    void onButtonBackClicked() {
        // Leaves the current screen through the Cicerone router.
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes after super, so progress callbacks stop once the presenter is destroyed.
        lessonsProgressInteractor.unsubscribe(this);
    }

    @Override
    public void onProgressChanged() {
        // Any progress change reloads the whole list and the next exercise.
        updateExercises();
    }

    @Override
    public void onLessonFinished() {
        // The preferences helper decides whether to ask for a rating.
        if (sharedPrefs.needToShowRateDialog()) {
            getViewState().showRateApp();
        }
    }

    private Pair<Tonality, Integer> getSavedTonalityWithOffset(String guid){
        ChangedTonalityListModel changedTonalityList = sharedPrefs.getChangedTonalityList();
        // With no stored list this returns null, and InitSpinnerValues.create then receives null
        // as the saved tonality.
        if(changedTonalityList == null) return null;
        else return changedTonalityList.getTonalityWithOffsetByGuid(guid);
    }

    private void saveInSharedPrefs(String lessonGUID, Pair<Tonality, Integer> offset){
        // Both branches store a new model wrapping a map that holds this GUID's offset. When a
        // list exists, its other entries are kept and this GUID's entry is replaced: {A: x} plus B
        // gives {A: x, B: offset}.
        ChangedTonalityListModel changedTonalityList = sharedPrefs.getChangedTonalityList();
        if (changedTonalityList != null) {
            HashMap<String, Pair<Tonality, Integer>> changedTonalityHashMap = changedTonalityList.getChangedTonalityList();
            changedTonalityHashMap.put(lessonGUID, offset);
            ChangedTonalityListModel changedTonalityListModel = new ChangedTonalityListModel();
            changedTonalityListModel.setChangedTonalityList(changedTonalityHashMap);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel);
        } else {
            HashMap<String, Pair<Tonality, Integer>> changedTonalityHashMap = new HashMap<>();
            changedTonalityHashMap.put(lessonGUID, offset);
            ChangedTonalityListModel changedTonalityListModel = new ChangedTonalityListModel();
            changedTonalityListModel.setChangedTonalityList(changedTonalityHashMap);
            sharedPrefs.setChangedTonalityList(changedTonalityListModel);
        }
    }

    public String getLessonName() {
        // Falls back to an empty string when the lesson copy could not be loaded.
        if (fbLesson != null)
            return fbLesson.getName();
        else
            return "";
    }
}
