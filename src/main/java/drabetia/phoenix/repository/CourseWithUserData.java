/*
 * Attaches stored user progress to a course loaded from the server and moves user data into Realm.
 * withUserData saves the course-level user data to Realm, then gives every exercise of every
 * lesson its own user data. Each exercise is matched by GUID against the stored list, or a record
 * is created through the repository when there is no match. The course object is changed in place
 * and returned. migrateUserDataFromSnappyDb copies the same records into a Realm that the caller
 * provides.
 */
package drabetia.phoenix.repository;

import android.content.Context;
import android.util.Log;

import com.annimon.stream.Stream;
import com.google.firebase.crash.FirebaseCrash;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.FbCourse;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.userdata.RealmVbUserData;
import ru.sollenix.drabetia.domain.userdata.VbExerciseUserData;
import ru.sollenix.drabetia.domain.userdata.VbUserData;
import ru.sollenix.drabetia.repository.UserDataRepository;

import drabetia.phoenix.App;

public class CourseWithUserData {
    private final FbCourse value;
    private final Context context;

    public CourseWithUserData(Context context, FbCourse value) {
        this.value = value;
        this.context = context;
    }

    /**
     * Any failure is logged, reported and rethrown wrapped in a RuntimeException, so callers get
     * either the filled course or an exception.
     */
    public FbCourse withUserData() {
        try {
            final UserDataRepository userDataRepository = new UserDataRepository(context);
            final RealmList<FbLesson> lessons = value.getLessons();

            CourseWithUserData.setUserData(userDataRepository.fetchOrCreateCourseUserData());

            final List<VbExerciseUserData> exerciseUserData = userDataRepository.getAllExerciseUserData();

            // Null lesson or exercise lists add nothing. Each exercise scans the whole stored
            // list, so 10 exercises and 50 stored records mean up to 500 comparisons.
            Stream.ofNullable(lessons)
                    .flatMap(lesson -> Stream.ofNullable(lesson.getExercises()))
                    .forEach(exercise ->
                            exercise.setUserData(fetchOrCreateExerciseUserData(
                                    exerciseUserData,
                                    userDataRepository,
                                    exercise.getGuid())));
            return value;
        } catch (Throwable e) {
            Log.e("Database problem", e.getMessage(), e);
            FirebaseCrash.report(new Exception("Problem while forming Course withUserData", e));
            throw new RuntimeException(e);
        }
    }

    private static void setUserData(VbUserData vbUserData) {
        // try-with-resources closes the Realm instance. copyToRealmOrUpdate replaces a stored
        // record with the same primary key instead of failing.
        try (Realm db = Realm.getDefaultInstance()) {
            final RealmVbUserData realmVbUserData = new RealmVbUserData(vbUserData);
            db.executeTransaction(realm -> realm.copyToRealmOrUpdate(realmVbUserData));
        }
    }

    /**
     * Writes without opening a transaction, so the caller must already be inside one on db.
     * copyToRealm adds new records, and the elapsed milliseconds go to the log.
     */
    static void migrateUserDataFromSnappyDb(Realm db) {
        Long beginTime = System.currentTimeMillis();
        final UserDataRepository userDataRepository = new UserDataRepository(App.context());
        Stream.ofNullable(userDataRepository.getAllExerciseUserData())
                .forEach(db::copyToRealm);
        VbUserData vbUserData = userDataRepository.fetchOrCreateCourseUserData();
        db.copyToRealm(new RealmVbUserData(vbUserData));
        Log.d("DB", Long.toString(System.currentTimeMillis()-beginTime));
    }

    /**
     * Returns the first stored record whose GUID equals exerciseGuid; otherwise delegates to
     * fetchOrCreateExercise.
     */
    private VbExerciseUserData fetchOrCreateExerciseUserData(
            List<VbExerciseUserData> exerciseUserData,
            UserDataRepository userDataRepository,
            String exerciseGuid) {
        {
            final VbExerciseUserData vbExerciseUserData = Stream.ofNullable(exerciseUserData)
                    .filter(data -> exerciseGuid.equals(data.getExerciseGuid()))
                    .findFirst()
                    .orElse(null);

            if (vbExerciseUserData == null) {
                return userDataRepository.fetchOrCreateExercise(exerciseGuid);
            } else {
                return vbExerciseUserData;
            }
        }
    }
}
