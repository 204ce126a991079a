/*
 * Reads and writes course content and user progress in the app's default Realm database, behind a
 * single lazily created instance. Most query methods open the default Realm instance, run a query,
 * and copy the result out with copyFromRealm (or map it to a view model) before the instance is
 * closed in a finally block. Writes run in explicit transactions. The constructor sets the default
 * Realm configuration once, and the setup methods can configure it again. Exercise statistics are
 * stored first and then linked to a voice hit, an exercise-from-zero or a regular exercise. A
 * YouTube lookup turns a video id into a duration through RxJava.
 */
package drabetia.phoenix.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.annimon.stream.Stream;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.domain.firebase.BloggerLessonScore;
import ru.sollenix.drabetia.domain.firebase.CourseFromZero;
import ru.sollenix.drabetia.domain.firebase.DictionaryViewModel;
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero;
import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.FbText;
import ru.sollenix.drabetia.domain.firebase.ItemSingingHistory;
import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.domain.firebase.SectionFromZero;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.domain.firebase.VoiceHitsRealm;
import ru.sollenix.drabetia.domain.music.NoteSign;
import ru.sollenix.drabetia.domain.userdata.RealmVbUserData;
import ru.sollenix.drabetia.domain.userdata.RealmVbVocalRange;
import ru.sollenix.drabetia.domain.userdata.VbExerciseUserData;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.FbTextMapper;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.settings.LocaleManager;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.googlesheets.NewCourse;
import drabetia.phoenix.view.mainnew.api.SheetsApi;
import drabetia.phoenix.view.mainnew.api.YoutubeApi;
import drabetia.phoenix.view.mainnew.models.AllExerciseStatistic;
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel;
import drabetia.phoenix.view.mainnew.models.SectionFromZeroViewModel;
import drabetia.phoenix.view.mainnew.models.SingingHistory;
import drabetia.phoenix.view.mainnew.models.VideoExerciseModel;
import drabetia.phoenix.view.mainnew.models.api.YoutubeResponse;
import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonFragmentModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroHolder;
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.ExerciseViewModelHolder;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

/**
 * Singleton repository. Its constructor is private, so getInstance is the only way to obtain it.
 * Every public query opens and closes its own Realm instance, except getCourseByName and
 * getLessonsByCourseName.
 */
public class CourseRepository {

    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed repository.
     */
    private static volatile CourseRepository instance;

    /**
     * Set by the inject call in the constructor. The constructor needs this context for
     * Realm.init, and the exercise methods need it for localized strings and the current language.
     */
    @Inject Context context;
    @Inject SheetsApi apiService;
    @Inject YoutubeApi youtubeApi;

    /**
     * Injection has to run first, because Realm.init and the configurator read the injected
     * context. The default configuration is then built with the fixed main schema version, so
     * later calls to Realm.getDefaultInstance use it.
     */
    private CourseRepository() {
        App.getInjectionManager().getAppComponent().inject(this);
        Realm.init(context);
        Realm.setDefaultConfiguration(
                new VbRealmConfigurator(context, false, false, C.DB.DRABETIA_MAIN_REALM_SCHEMA_VERSION)
                        .getMainRealmConfiguration()
        );
    }

    /**
     * Rebuilds the configurator with the same fixed schema version as the constructor and lets it
     * configure the default Realm again.
     */
    public void setupRealm() {
        new VbRealmConfigurator(context, false, false, C.DB.DRABETIA_MAIN_REALM_SCHEMA_VERSION)
                .configureDefaultRealm();
    }

    /**
     * Reads the version RealmSelects reports and configures the default Realm with a version one
     * higher. For example, a stored version of 12 becomes 13, so the configuration always declares
     * a newer schema version than the one read.
     */
    public void setupRealmForceMigrate() {
        long realmVersion = new RealmSelects().getRealmVersion();
        new VbRealmConfigurator(context, false, false, realmVersion + 1)
                .configureDefaultRealm();
    }

    /**
     * True exactly when getCourseWithRequiredVersion finds a course whose code matches and whose
     * requiredVersion() check passes.
     */
    private boolean courseWithRequiredVersionExists(List<NewCourse> courseList, String code) {
        return getCourseWithRequiredVersion(courseList, code) != null;
    }

    /**
     * Stream.ofNullable turns a null list into an empty stream, so a null list or no match both
     * give null. The first course that matches in list order wins.
     */
    private NewCourse getCourseWithRequiredVersion(List<NewCourse> courseList, String code) {
        return Stream.ofNullable(courseList)
                .filter(newCourse -> newCourse.codeEquals(code) && newCourse.requiredVersion())
                .findFirst().orElse(null);
    }

    /**
     * Uses the same filter as getCourseWithRequiredVersion but calls get() on the Optional. With
     * no match this throws instead of returning null, so the list must contain a matching course.
     */
    private String getSpreadsheetIdByCode(List<NewCourse> courseList, String code) {
        return Stream.ofNullable(courseList)
                .filter(newCourse -> newCourse.codeEquals(code) && newCourse.requiredVersion())
                .map(NewCourse::getSpreadsheetId)
                .findFirst().get();
    }

    public static CourseRepository getInstance() {
        // The volatile field is read only once on the fast path. Once the instance exists, no lock
        // is taken.
        CourseRepository localInstance = instance;
        if (localInstance == null) {
            synchronized (CourseRepository.class) {
                // The field is read again under the lock, because another thread may have created
                // the instance between the first check and entering the lock.
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new CourseRepository();
                }
            }
        }
        return localInstance;
    }

    // db methods
    public FbCourse getCourseByName(String courseName) {
        // This instance is never closed, so the FbCourse returned is a live managed object.
        // getLessonsByCourseName depends on that to run a further query on the course's lessons.
        Realm realm = Realm.getDefaultInstance();
        try {
            // findFirst gives null when no course has this name. Any exception raised by the query
            // is logged and also turned into null.
            return realm.where(FbCourse.class).equalTo("courseName", courseName).findFirst();
        } catch (Exception e) {
            Log.e(CourseRepository.class.getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * Groups the course's lessons by the part of their name before the first "-". For example,
     * "Intro-1" and "Intro-2" both go under "Intro", and a name without "-" is used whole as the
     * key. Within each list the ascending-difficulty order from getLessonsByCourseName is kept,
     * but a HashMap gives no order for the keys.
     */
    public Map<String, List<FbLesson>> getLessonsWithSections(String courseName) {
        Map<String, List<FbLesson>> sectionToLessons = new HashMap<>();
        for (FbLesson lesson: getLessonsByCourseName(courseName)) {
            String sectionKey = lesson.getName().split("-")[0];
            List<FbLesson> listFbLesson = sectionToLessons.get(sectionKey);
            // The first lesson of a section creates its list. Putting the same list back on later
            // lessons just replaces the entry with itself.
            if (listFbLesson == null) {
                listFbLesson = new ArrayList<>();
            }
            listFbLesson.add(lesson);
            sectionToLessons.put(sectionKey, listFbLesson);
        }
        return sectionToLessons;
    }

    /**
     * Returns a new list, so callers can change it without touching the list returned by
     * getCourses.
     */
    public List<FbCourse> getExtraCourses() {
        return new ArrayList<>(getCourses());
    }

    public List<FbCourse> getCourses() {
        List<FbCourse> courses = new ArrayList<>();

        // Each course that is kept is copied out of Realm, so the list stays readable after close
        // in the finally block.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<FbCourse> res = realm.where(FbCourse.class).findAll();
            for (FbCourse course: res) {
                // The check is case-sensitive and matches anywhere in the name. "MAIN_COURSE" is
                // skipped, but "main course" is kept.
                if (course.getCourseName().contains("MAIN")) {
                    continue;
                }
                courses.add(realm.copyFromRealm(course));
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

        return courses;
    }

    /**
     * Narrows the course's lesson list to the languages saved in preferences and sorts it by
     * ascending difficulty. The result is live RealmResults that still belong to the instance
     * opened in getCourseByName.
     */
    public RealmResults<FbLesson> getLessonsByCourseName(String courseName) {
        String[] languages = getSavedLanguages();

        return getCourseByName(courseName).getLessons().where()
                .in("language", languages).sort("difficulty", Sort.ASCENDING).findAll();
    }

    public List<LessonViewModel> getLessonsWithDifficultyAndLanguages(int difficulty, Set<String> languages, boolean lessonsIsLocked) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonsWithDifficultyAndLanguages");
            // toList() runs inside the try block, so every lesson is read and wrapped in a
            // LessonViewModel before the finally block closes the instance. The query also always
            // leaves out the one fixed lesson guid.
            return Stream.ofNullable(realm.where(FbLesson.class)
                    .equalTo("difficulty", difficulty)
                    .notEqualTo("guid", "9B3970A289CC415E940891929A751F81")
                    .in("language", languages.toArray(new String[0]))
                    .sort("number", Sort.DESCENDING)
                    .findAll())
                    .map((FbLesson lesson) -> new LessonViewModel(lesson, lessonsIsLocked))
                    .toList();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Finds the section by its name and converts its lessons into view models that carry the
     * caller's lock flag.
     */
    public List<LessonFromZeroViewModel> getLessonsFromZero(String sectionName, boolean lessonsIsLocked) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonsFromZero");
            SectionFromZero section = realm.where(SectionFromZero.class)
                    .equalTo("sectionName", sectionName)
                    .findFirst();
            // The section is copied out so its lesson list can still be read when
            // LessonFromZeroViewModel.toList runs after the instance is closed.
            section = realm.copyFromRealm(section);
            return LessonFromZeroViewModel.toList(section.getLessonsFromZero(), lessonsIsLocked);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns a detached copy of the blogger, or null when no blogger has this guid.
     */
    public Blogger getBlogger(String bloggerGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            Blogger blogger = realm.where(Blogger.class)
                    .equalTo("bloggerGuid", bloggerGuid)
                    .findFirst();

            if (blogger != null) {
                return realm.copyFromRealm(blogger);
            }
            return null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Loads the from-zero course for one language and maps each of its sections to a
     * SectionFromZeroViewModel.
     */
    public List<SectionFromZeroViewModel> getSectionsFromZero(String currentLanguage) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getSectionsFromZero");
            CourseFromZero course = realm.where(CourseFromZero.class)
                    .equalTo("language", currentLanguage)
                    .findFirst();
            course = realm.copyFromRealm(course);
            return Stream.ofNullable(course.getSectionFromZero())
                    .map(SectionFromZeroViewModel::new)
                    .toList();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Looks up the section by guid rather than by name. The copy is taken only when a section was
     * found, so an unknown guid returns null.
     */
    public LessonFromZero getLastLessonFromZero(String sectionGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getSectionsFromZero");
            SectionFromZero section = realm.where(SectionFromZero.class)
                    .equalTo("sectionGuid", sectionGuid)
                    .findFirst();
            section = section != null ? realm.copyFromRealm(section) : null;

            if (section != null) {
                return section.getLastLessonFromZero();
            }
            return null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The lookup uses the dayGuid field, so the guid passed in has to be a lesson's dayGuid.
     */
    public LessonFromZeroViewModel getLessonFromZeroByGuid(String lessonFromZeroGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonFromZeroByGuid");
            LessonFromZero lesson = realm.where(LessonFromZero.class)
                    .equalTo("dayGuid", lessonFromZeroGuid)
                    .findFirst();

            lesson = realm.copyFromRealm(lesson);
            return new LessonFromZeroViewModel(lesson);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns a detached copy of the lesson whose guid field equals the argument.
     */
    public FbLesson getLessonByGuid(String lessonGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonByGuid");
            FbLesson fbLesson = realm.where(FbLesson.class)
                    .equalTo("guid", lessonGuid)
                    .findFirst();

            return realm.copyFromRealm(fbLesson);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The "exercises.guid" link query finds the first lesson whose exercise list contains an
     * exercise with this guid.
     */
    public FbLesson getLessonWithExerciseGuid(String exerciseGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonWithExerciseGuid");
            FbLesson fbLesson = realm.where(FbLesson.class)
                    .equalTo("exercises.guid", exerciseGuid)
                    .findFirst();

            return realm.copyFromRealm(fbLesson);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The lesson is copied out before the fragment model is built from it, so the model does not
     * hold a managed object after close.
     */
    public AdditionalLessonFragmentModel getLessonFragmentModel(String lessonGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonByGuid");
            FbLesson fbLesson = realm.where(FbLesson.class)
                    .equalTo("guid", lessonGuid)
                    .findFirst();
            fbLesson = realm.copyFromRealm(fbLesson);

            return new AdditionalLessonFragmentModel(fbLesson, context);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns every voice hit in the given languages, each rebuilt with a lock flag.
     */
    public List<VoiceHitsModel> getVoicesHits(Set<String> languages, boolean lessonsIsLocked) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getVoicesHits");
            return Stream.ofNullable(realm.where(VoiceHitsModel.class)
                    .in("language", languages.toArray(new String[0]))
                    .findAll())
                    .map((VoiceHitsModel voiceHitsModel) -> {
                        // A pro value of "0" always unlocks the item. Any other value takes the
                        // caller's flag. For example, pro "0" with lessonsIsLocked true gives
                        // unlocked, while pro "1" gives locked.
                        boolean isLocked = voiceHitsModel.getPro().equals("0")
                                ? false
                                : lessonsIsLocked;
                        return new VoiceHitsModel(voiceHitsModel, isLocked);
                    })
                    .toList();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * This helper and the two after it use the caller's Realm and return managed objects. Those
     * objects stay valid only while that Realm is open, which is why setUserExerciseStatistic can
     * change them inside its transaction.
     */
    private VoiceHitsModel getVoiceHitByGuid(Realm realm, String exerciseGuid) {
        RealmLogUtils.logOpenConnection("getVoiceHitByGuid");
        return realm.where(VoiceHitsModel.class)
                .equalTo("guid", exerciseGuid)
                .findFirst();
    }

    private FbExercise getExerciseByGuid(Realm realm, String exerciseGuid) {
        RealmLogUtils.logOpenConnection("getExerciseByGuid");
        return realm.where(FbExercise.class)
                .equalTo("guid", exerciseGuid).findFirst();
    }

    private ExerciseFromZero getExerciseFromZeroByGuid(Realm realm, String exerciseGuid) {
        RealmLogUtils.logOpenConnection("getExerciseFromZeroByGuid");
        return realm.where(ExerciseFromZero.class)
                .equalTo("exerciseGuid", exerciseGuid)
                .findFirst();
    }

    public FbLesson extractLessonFromRealmByGuid(String guid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("extractLessonFromRealmByGuid");
            FbLesson lesson = realm.where(FbLesson.class)
                    .equalTo("guid", guid)
                    .findFirst();

            if (lesson != null) {
                return realm.copyFromRealm(lesson);
            }
            return null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Opens its own instance and delegates to the overload below. That overload copies the result,
     * so it can still be used after this instance is closed.
     */
    public VoiceHitsRealm extractVoiceShowFromRealmByGuid() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("extractVoiceShowFromRealmByGuid");
            return extractVoiceShowFromRealmByGuid(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public VoiceHitsRealm extractVoiceShowFromRealmByGuid(Realm realm) {
        // The query matches a single fixed voiceHitsName value and takes the first record found.
        VoiceHitsRealm voiceHitsRealm = realm.where(VoiceHitsRealm.class).equalTo("voiceHitsName", "4767793C02D1404CBAB83A0F956AFFE2").findFirst();
        // The copy is made from the caller's Realm, which the caller still owns and has to close.
        voiceHitsRealm = realm.copyFromRealm(voiceHitsRealm);
        return voiceHitsRealm;
    }

    public LessonFromZero extractLessonFromZeroByGuid(String dayGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("extractLessonFromZeroByGuid");
            // The lookup is by dayGuid, and the lesson is copied out before the instance is
            // closed.
            LessonFromZero lessonFromZero = realm.where(LessonFromZero.class).equalTo("dayGuid", dayGuid).findFirst();
            lessonFromZero = realm.copyFromRealm(lessonFromZero);
            return lessonFromZero;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public ExerciseFromZero extractExerciseFromZeroByGuid(String exerciseFromZeroGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("extractExerciseFromZeroByGuid");
            // The lookup is by exerciseGuid, and the exercise is copied out before the instance is
            // closed.
            ExerciseFromZero exerciseFromZero = realm.where(ExerciseFromZero.class).equalTo("exerciseGuid", exerciseFromZeroGuid).findFirst();
            exerciseFromZero = realm.copyFromRealm(exerciseFromZero);
            return exerciseFromZero;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Returns every exercise of the lesson-from-zero that contains the given exercise, including
     * that exercise itself. The result is an empty list when no lesson contains it or when the
     * lesson's list is null.
     */
    public List<ExerciseFromZero> getAllExerciseFromZero(String exerciseFromZeroGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            LessonFromZero lessonFromZero = realm.where(LessonFromZero.class).equalTo("exercisesFromZero.exerciseGuid", exerciseFromZeroGuid).findFirst();
            lessonFromZero = lessonFromZero != null ? realm.copyFromRealm(lessonFromZero) : null;
            if (lessonFromZero == null) {
                return new ArrayList<>();
            }
            if (lessonFromZero.getExercisesFromZero() == null) {
                return new ArrayList<>();
            }
            return lessonFromZero.getExercisesFromZero();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * The course is renamed before it is stored, because the second transaction finds the course
     * by that new name. The first transaction inserts or updates the course. The second attaches
     * any stored user data to the course's exercises.
     */
    public void addExtraCourse(FbCourse fbCourse, String name) {
        fbCourse.setCourseName(name);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(fbCourse);
            realm.commitTransaction();
            realm.beginTransaction();
            fillExerciseWithUserData(realm, name);
            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Inserts the blogger, or updates an existing one, in its own transaction.
     */
    public void addBlogger(Blogger blogger) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(blogger);
            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * True when a score marker whose bloggerLessonScore field equals the given value has already
     * been stored.
     */
    public boolean isAddedScore(String lessonGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final BloggerLessonScore bloggerLessonScore = realm.where(BloggerLessonScore.class)
                    .equalTo("bloggerLessonScore", lessonGuid)
                    .findFirst();
            return bloggerLessonScore != null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Stores a score marker for this value. Afterwards isAddedScore returns true for the same
     * value.
     */
    public void addBloggerScore(String bloggerLesson) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            BloggerLessonScore bloggerLessonScore = new BloggerLessonScore();
            bloggerLessonScore.setBloggerLessonScore(bloggerLesson);
            realm.copyToRealmOrUpdate(bloggerLessonScore);
            realm.commitTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Sets fields on managed exercises, so it has to be called inside an open write transaction.
     * Each exercise gets the VbExerciseUserData row with the same exerciseGuid. Exercises with no
     * such row keep their current user data, and nothing happens when the course is not found.
     */
    private void fillExerciseWithUserData(Realm realm, String courseName) {
        FbCourse course = realm.where(FbCourse.class).equalTo("courseName", courseName).findFirst();
        if (course == null) return;
        Stream.ofNullable(course.getLessons())
                .flatMap((FbLesson lesson) -> Stream.ofNullable(lesson.getExercises()))
                .forEach((FbExercise exercise) -> {
                    VbExerciseUserData data = realm.where(VbExerciseUserData.class).equalTo("exerciseGuid", exercise.getGuid()).findFirst();
                    if (data != null) {
                        exercise.setUserData(data);
                    }
                });
    }

    public void deleteCourseByName(String courseName) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FbCourse fbCourse = realm.where(FbCourse.class).equalTo("courseName", courseName).findFirst();
            if (fbCourse != null) {
                realm.beginTransaction();
                // The lessons are copied into an ArrayList first. Deleting an object removes it
                // from any live RealmList that links to it, so iterating the live list directly
                // would skip elements.
                List<FbLesson> fbLessonsCopy = new ArrayList<>();
                fbLessonsCopy.addAll(fbCourse.getLessons());
                for (FbLesson fbLesson : fbLessonsCopy) {
                    List<FbExercise> fbExercisesCopy = new ArrayList<>();
                    fbExercisesCopy.addAll(fbLesson.getExercises());
                    for (FbExercise fbExercise : fbExercisesCopy) {
                        // Exercises are deleted before their lesson, and lessons before the
                        // course, so no object is left behind without its parent. The whole delete
                        // happens in one transaction.
                        fbExercise.deleteFromRealm();
                    }
                    fbLesson.deleteFromRealm();
                }
                fbCourse.deleteFromRealm();
                realm.commitTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Recalculates the progress percentage of every lesson.
     */
    public void calculateLessonsProgress() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<FbLesson> fbLessons = realm.where(FbLesson.class).findAll();
            // Realm instances on the same thread share transaction state. When the caller is
            // already inside a write transaction, this method joins it and does not open or commit
            // a second one. Calling beginTransaction twice would throw.
            boolean startedTransaction = !realm.isInTransaction();
            if (startedTransaction) {
                realm.beginTransaction();
            }
            Stream.ofNullable(fbLessons).forEach(FbLesson::calculateLessonProgressInPercents);
            if (startedTransaction) {
                realm.commitTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public VideoExerciseModel getVideoExercise(String exerciseGuid, String deviceLocale) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The exercise stays managed. Only its strings are read before the instance is closed,
            // so nothing managed leaves the method.
            FbExercise exercise = realm.where(FbExercise.class)
                    .equalTo("guid", exerciseGuid)
                    .findFirst();

            FbText text = exercise.getTextByLangCode(deviceLocale);
            String youtubeId = text.getYoutubeId();
            String title = text.getName();
            String description = text.getDescription();

            return new VideoExerciseModel(youtubeId, title, description);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public FbExercise getExercise(String exerciseGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FbExercise exercise = realm.where(FbExercise.class)
                    .equalTo("guid", exerciseGuid)
                    .findFirst();
            // Returns a detached copy, or null when no exercise has this guid.
            return exercise != null ? realm.copyFromRealm(exercise) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Takes an exercise guid and returns every exercise of the lesson that contains it. A missing
     * lesson, or any other exception, is reported to analytics and ends in an empty list.
     */
    public List<FbExercise> getFbExercisesForLesson(String exerciseGuid) {
        try {
            FbLesson lesson = getFbLessonCopy(exerciseGuid);
            return lesson.getExercises();
        } catch (Exception e) {
            AnalyticEvents.getInstance().sendingError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Same idea for lessons from zero: failures are reported to analytics, and both errors and a
     * null exercise list give an empty list.
     */
    public List<ExerciseFromZero> getListExercisesFromZero(String exerciseFromZeroGuid) {
        try {
            LessonFromZero lesson = getLessonFromZeroCopy(exerciseFromZeroGuid);
            List<ExerciseFromZero> listExercisesFromZero = lesson.getExercisesFromZero();
            return listExercisesFromZero != null ? listExercisesFromZero : new ArrayList<>();
        } catch (Exception e) {
            AnalyticEvents.getInstance().sendingError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Puts the singing history of regular lessons and from-zero sections into one list, then
     * returns that list in the order set by sortList.
     */
    public List<ItemSingingHistory> getFbLessonItemSingingHistory() {
        List<ItemSingingHistory> items = new ArrayList<>();
        items.addAll(getHistoryLessons());
        items.addAll(getHistorySectionFromZero());
        return new ArrayList<>(sortList(items));
    }

    private List<ItemSingingHistory> getHistorySectionFromZero() {
        Realm realm = Realm.getDefaultInstance();
        List<ItemSingingHistory> items = new ArrayList<>();
        try {
            RealmResults<SectionFromZero> courseLessons = realm.where(SectionFromZero.class).findAll();
            for (SectionFromZero sectionFromZero : courseLessons) {
                // A section counts as history when it has a non-zero last-modified value or
                // progress above 0. The history item is built while the instance is still open,
                // because the sections are not copied out.
                if ((sectionFromZero.getItemSingingLastModified() != null && sectionFromZero.getItemSingingLastModified() != 0) || sectionFromZero.progress() > 0) {
                    items.add(SingingHistory.Companion.from(sectionFromZero));
                }
            }
            return items;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private List<ItemSingingHistory> getHistoryLessons() {
        Realm realm = Realm.getDefaultInstance();
        List<ItemSingingHistory> items = new ArrayList<>();
        try {
            RealmResults<FbLesson> courseLessons = realm.where(FbLesson.class).findAll();
            for (FbLesson fbLesson : courseLessons) {
                // Lessons use the same test as sections, except that the one fixed lesson guid is
                // always included.
                if ((fbLesson.getItemSingingLastModified() != null && fbLesson.getItemSingingLastModified() != 0) || fbLesson.progress() > 0 || fbLesson.getGuid().equals("9B3970A289CC415E940891929A751F81")) {
                    items.add(SingingHistory.Companion.from(fbLesson));
                }
            }
            return items;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Puts items with a non-zero last-modified value first, sorted by count, and then the items
     * whose value is 0, sorted by progress. For example, A (5), B (0) and C (9) give A and C in
     * count order, followed by B.
     */
    private List<ItemSingingHistory> sortList(List<ItemSingingHistory> items) {
        List<ItemSingingHistory> temp = new ArrayList();
        List<ItemSingingHistory> lastModifiedIsNull = new ArrayList();
        List<ItemSingingHistory> lastModifiedIsNotNull = new ArrayList();

        for (ItemSingingHistory historyVoice : items) {
            if (historyVoice.getItemSingingLastModified() == 0) {
                lastModifiedIsNull.add(historyVoice);
            } else {
                lastModifiedIsNotNull.add(historyVoice);
            }
        }

        //To form block where order by count, where order by progress
        Collections.sort(lastModifiedIsNotNull, ItemSingingHistory.COMPARE_BY_COUNT);
        Collections.sort(lastModifiedIsNull, ItemSingingHistory.COMPARE_BY_PROGRESS);

        temp.addAll(lastModifiedIsNotNull);
        temp.addAll(lastModifiedIsNull);
        return temp;
    }


    /**
     * Returns the dayGuid of the lesson-from-zero that contains the given exercise. The result is
     * null when no lesson contains it, and null also after any exception, which is reported to
     * analytics.
     */
    public String getDayGuid(String exerciseFromZeroGuid) {
        try {
            LessonFromZero lesson = getLessonFromZeroCopy(exerciseFromZeroGuid);
            if (lesson == null) {
                return null;
            }
            return lesson.getDayGuid();
        } catch (Exception e) {
            AnalyticEvents.getInstance().sendingError(e.getMessage());
            return null;
        }
    }

    public FbExercise getExerciseCopy(String exerciseGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FbExercise exercise = realm.where(FbExercise.class).equalTo("guid", exerciseGuid).findFirst();
            return exercise != null ? realm.copyFromRealm(exercise) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Wraps the range in a user-data record and stores it with executeTransaction. That call
     * commits on success and cancels the write if the lambda throws.
     */
    public void setVocalRange(VbVocalRange vocalRange) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmVbUserData realmFbUserData = new RealmVbUserData(new RealmVbVocalRange(vocalRange));
            realm.executeTransaction(realm1 ->
                    realm1.copyToRealmOrUpdate(realmFbUserData));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Stores the whole user data the same way as setVocalRange, inserting it or updating an
     * existing record.
     */
    public void setUserData(VbUserData vbUserData) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmVbUserData realmFbUserData = new RealmVbUserData(vbUserData);
            realm.executeTransaction(realm1 ->
                    realm1.copyToRealmOrUpdate(realmFbUserData));
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Uses two separate fallbacks. The first turns a failed API call into an empty response. The
     * second turns a failure in parseDuration into 0L. Either way, subscribers always receive a
     * value instead of an error.
     */
    private Observable<Long> getVideoDurationById(String youtubeId) {
        return youtubeApi.getVideoInfo(youtubeId)
                .onErrorReturn(throwable -> {
                    Log.e("VB_ERROR", throwable.getMessage(), throwable);
                    return new YoutubeResponse();
                })
                .map(YoutubeResponse::parseDuration)
                .onErrorReturn(throwable -> {
                    Log.e("VB_ERROR", throwable.getMessage(), throwable);
                    return 0L;
                });

    }

    public ExerciseViewModelHolder getExercises(String lessonGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getExercises");
            final RealmSelects realmSelects = new RealmSelects(realm);
            // The exercise list is selected by RealmSelects for the lesson and the current
            // language. The localized short labels for seconds and minutes are passed in for
            // formatting durations.
            final List<ExerciseModel> exercises = ExerciseModel.toList(
                    realmSelects.getExerciseListExcludeExercisesWithoutLocalLanguageOrEnglish(
                            lessonGuid, LocaleManager.getCurrentLanguage(context)),
                    LocaleManager.getCurrentLanguage(context),
                    context.getString(R.string.seconds_short),
                    context.getString(R.string.minutes_short)
            );
            // The next exercise is chosen by ExerciseModel.getNextExercise from the list built
            // above, and both go into the holder.
            final ExerciseModel next = ExerciseModel.getNextExercise(exercises);
            return new ExerciseViewModelHolder(exercises, next);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public ExerciseFromZeroHolder getExercisesFromZeroHolder(String dayGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getExercisesFromZero");
            LessonFromZero lessonFromZero = realm.where(LessonFromZero.class)
                    .equalTo("dayGuid", dayGuid)
                    .findFirst();
            // The lesson is copied out so its exercises can be read while the models are built,
            // without relying on managed objects.
            lessonFromZero = realm.copyFromRealm(lessonFromZero);

            final List<ExerciseFromZeroModel> exercises = ExerciseFromZeroModel.toList(
                    lessonFromZero.getExercisesFromZero(),
                    LocaleManager.getCurrentLanguage(context),
                    context.getString(R.string.seconds_short),
                    context.getString(R.string.minutes_short)
            );
            final ExerciseFromZeroModel next = ExerciseFromZeroModel.getNextExercise(exercises);
            return new ExerciseFromZeroHolder(exercises, next);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public ExerciseFromZero getExerciseFromZero(String exerciseFromZeroGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ExerciseFromZero exerciseFromZero = realm.where(ExerciseFromZero.class).equalTo("exerciseGuid", exerciseFromZeroGuid).findFirst();
            // Returns a detached copy of the exercise-from-zero, or null when none has this guid.
            return exerciseFromZero != null ? realm.copyFromRealm(exerciseFromZero) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public FbLesson getFbLesson(String lessonGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FbLesson lesson = realm.where(FbLesson.class).equalTo("guid", lessonGuid).findFirst();
            // Returns a detached copy of the lesson, or null when no lesson has this guid.
            return lesson != null ? realm.copyFromRealm(lesson) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public FbLesson getCopyFbLesson(String guid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FbLesson lesson = realm.where(FbLesson.class).equalTo("guid", guid).findFirst();
            // Does the same as getFbLesson: a copy of the lesson found by its own guid, or null.
            return lesson != null ? realm.copyFromRealm(lesson) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Despite its name, the argument is an exercise guid. The lesson returned is the first one
     * whose exercise list contains that guid, or null.
     */
    public FbLesson getFbLessonCopy(String exerciseGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FbLesson lesson = realm.where(FbLesson.class).equalTo("exercises.guid", exerciseGuid).findFirst();
            return lesson != null ? realm.copyFromRealm(lesson) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public FbLesson getFbLessonByExerciseGuid(String exerciseGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Uses the same link query as getFbLessonCopy and gives the same result.
            FbLesson lesson = realm.where(FbLesson.class).equalTo("exercises.guid", exerciseGuid).findFirst();
            if (lesson == null) {
                return null;
            } else {
                return realm.copyFromRealm(lesson);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public LessonFromZero getLessonFromZeroCopy(String exerciseFromZeroGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Finds the lesson-from-zero through its exercise list, so the argument is an exercise
            // guid and not a dayGuid.
            final LessonFromZero lessonFromZero = realm.where(LessonFromZero.class)
                    .equalTo("exercisesFromZero.exerciseGuid", exerciseFromZeroGuid)
                    .findFirst();
            if (lessonFromZero == null) {
                return null;
            } else {
                return realm.copyFromRealm(lessonFromZero);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    public List<DictionaryViewModel> getDictionaryList() {
        // try-with-resources closes the instance on every path. An IllegalArgumentException is
        // logged through the same helper with its message added, and the method then returns null.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmLogUtils.logOpenConnection("getDictionaryList");

            return DictionaryViewModel.toList(
                    new RealmSelects(realm).getText(LocaleManager.getCurrentLanguage(context)),
                    LocaleManager.getCurrentLanguage(context)
            );
        } catch (IllegalArgumentException illegalArgumentException) {
            RealmLogUtils.logOpenConnection("getDictionaryList" + illegalArgumentException.getMessage());
            return null;
        }
    }

    /**
     * Scans the exercise's text-by-language pairs and returns the text of the first pair whose key
     * equals the code. It returns null when no pair matches.
     */
    private FbText getFbTextByLocale(FbExercise fbExercise, String languageCode) {
        FbText fbText = null;
        for (FbTextMapper fbTextMapper : fbExercise.getTextByLang()) {
            if (fbTextMapper.getKey().equals(languageCode)) {
                fbText = fbTextMapper.getValue();
                break;
            }
        }
        return fbText;
    }

    private static String[] getSavedLanguages() {
        SharedPreferences preferences = App.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // When no set has been saved, the default is English plus the device's default locale. If
        // the two are the same, the HashSet holds a single entry.
        return preferences.getStringSet("SAVED_LANGUAGES_PREFERENCES_SET", new HashSet<>(Arrays.asList(Locale.ENGLISH.getLanguage(), LocaleManager.getDefaultLocale(App.context())))).toArray(new String[0]);
    }

    /**
     * Uses the same difficulty, language and excluded-guid filters as
     * getLessonsWithDifficultyAndLanguages, so the count matches the size of that list.
     */
    public int getLessonsCountWithDifficultyAndLanguage(int difficulty, Set<String> languages) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonsCountWithDifficultyAndLanguage");
            return realm.where(FbLesson.class)
                    .equalTo("difficulty", difficulty)
                    .in("language", languages.toArray(new String[0]))
                    .notEqualTo("guid", "9B3970A289CC415E940891929A751F81")
                    .findAll().size();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Counts lessons per difficulty in one pass. For example, difficulties 1, 1 and 3 give {1=2,
     * 3=1}. A difficulty with no lessons has no key at all rather than a zero.
     */
    public HashMap<Integer, Integer> getLessonsCountWithDifficultyAndLanguageMap(Set<String> languages) {
        HashMap<Integer, Integer> map = new HashMap<>();
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLessonsCountWithDifficultyAndLanguage");
            List<FbLesson> lessons = realm.where(FbLesson.class)
                    .in("language", languages.toArray(new String[0]))
                    .notEqualTo("guid", "9B3970A289CC415E940891929A751F81")
                    .findAll();
            if (lessons != null) {
                for (FbLesson lesson : lessons) {
                    int difficulty = lesson.getDifficulty();
                    if (map.containsKey(difficulty)) {
                        map.put(difficulty, map.get(difficulty) + 1);
                    } else {
                        map.put(difficulty, 1);
                    }
                }
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return map;
    }

    public VbVocalRange getVocalRange() {
        return extractVocalRange();
    }

    public VbVocalRange extractVocalRange() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return extractVocalRange(realm);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Observable.just takes a value that has already been computed, so the Realm read happens when
     * this method is called, not when someone subscribes.
     */
    public Observable<VbVocalRange> getExtractVocalRange() {
        return Observable.just(extractVocalRange());
    }

    public VbVocalRange extractVocalRange(Realm realm) {
        // Only the first stored range is read. Its note names are turned back into NoteSign values
        // with valueOf.
        RealmVbVocalRange realmRange = realm.where(RealmVbVocalRange.class).findFirst();
        if (realmRange != null) {
            return new VbVocalRange(
                    NoteSign.valueOf(realmRange.getLowNote()),
                    NoteSign.valueOf(realmRange.getHighNote())
            );
        } else {
            // When no range has been stored, the caller gets VbVocalRange.defaultRange().
            return VbVocalRange.defaultRange();
        }
    }

    /**
     * Uses two transactions on the caller's Realm, which must not already be in a transaction. The
     * first stores the statistic, or reuses it as is when it is already managed. The second links
     * the statistic to its owner.
     */
    private void setUserExerciseStatistic(Realm realm, VbUserExerciseStatistic exerciseStatistic) {
        realm.beginTransaction();
        VbUserExerciseStatistic realmExerciseStatistic;
        if (exerciseStatistic.isManaged()) {
            realmExerciseStatistic = exerciseStatistic;
        } else {
            realmExerciseStatistic = realm.copyToRealmOrUpdate(exerciseStatistic);
        }

        realm.commitTransaction();
        realm.beginTransaction();

        // The owner is looked up by the statistic's exercise guid in a fixed priority order: a
        // voice hit first, then an exercise-from-zero, then a regular exercise. A guid that
        // matches both a voice hit and an FbExercise is linked only to the voice hit.
        VoiceHitsModel voiceHitsModel = getVoiceHitByGuid(realm, realmExerciseStatistic.getExerciseGuid());
        FbExercise fbExercise = getExerciseByGuid(realm, realmExerciseStatistic.getExerciseGuid());
        ExerciseFromZero exerciseFromZero = getExerciseFromZeroByGuid(realm, realmExerciseStatistic.getExerciseGuid());
        if (voiceHitsModel != null) {
            voiceHitsModel.setStatistic(realmExerciseStatistic);
        } else if (exerciseFromZero != null) {
            exerciseFromZero.setStatistic(realmExerciseStatistic);
        } else {
            getFbLessonCopy(fbExercise.getGuid());
            fbExercise.setStatistic(realmExerciseStatistic);
        }

        realm.commitTransaction();
    }

    /**
     * Works in two steps. It finds the lesson-from-zero that contains the exercise, then the
     * section whose lessonsFromZero list holds that lesson's dayGuid. It returns null when either
     * step finds nothing.
     */
    public SectionFromZero getSectionFromZeroByExerciseFromZeroGuid(String exerciseFromZeroGuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            LessonFromZero lessonFromZero = realm.where(LessonFromZero.class)
                    .equalTo("exercisesFromZero.exerciseGuid", exerciseFromZeroGuid)
                    .findFirst();

            SectionFromZero sectionFromZero = null;
            if (lessonFromZero != null) {
                sectionFromZero = realm.where(SectionFromZero.class)
                        .equalTo("lessonsFromZero.dayGuid", lessonFromZero.getDayGuid())
                        .findFirst();
            }

            return sectionFromZero != null ? realm.copyFromRealm(sectionFromZero) : null;
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Opens its own instance for the private overload, which runs both transactions, and closes
     * the instance afterwards.
     */
    public void setUserExerciseStatistic(VbUserExerciseStatistic exerciseStatistic) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("setUserExerciseStatistic");
            setUserExerciseStatistic(realm, exerciseStatistic);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Adds up note counts and singing time over every statistic row, keeps the latest date, and
     * uses the row count as the exercise total. For example, rows (3 hit, 5 all, 10 s, date 100)
     * and (2, 4, 20 s, 200) give hit 5, all 9, time 30, latest 200 and count 2.
     */
    public AllExerciseStatistic getExerciseStatistic() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getFinishedExercises");

            RealmResults<VbUserExerciseStatistic> statisticList = realm.where(VbUserExerciseStatistic.class).findAll();

            int hitNoteCount = 0;
            int allNoteCount = 0;
            int totalSingTime = 0;
            long latestDate = 0;
            for (VbUserExerciseStatistic statistic : statisticList) {
                hitNoteCount += statistic.getHitNoteCount();
                allNoteCount += statistic.getAllNoteCount();
                totalSingTime += statistic.getSingDurationInSec();
                if (statistic.getDate() > latestDate) {
                    latestDate = statistic.getDate();
                }
            }

            return new AllExerciseStatistic(allNoteCount, hitNoteCount, latestDate, totalSingTime, statisticList.size());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Collects the language of every lesson without removing duplicates. A language used by
     * several lessons appears once for each of those lessons.
     */
    public List<String> getLanguageCodes() {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmLogUtils.logOpenConnection("getLanguageCodes");
            return Stream.ofNullable(realm.where(FbLesson.class).findAll())
                    .flatMap((FbLesson lesson) -> Stream.ofNullable(lesson.getLanguage()))
                    .toList();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }
}
