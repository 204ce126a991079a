/*
 * Loads a blogger's lesson through BloggerLessonsLoader and caches it in Realm. The listener gets
 * the Realm-managed copy, looked up by the blogger guid. When loading fails, the cached copy is
 * used if one exists. The class also increments a blogger's score counter in a Firestore document.
 */
package drabetia.phoenix.view.mainnew.bloggerLessons;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import io.realm.Realm;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.domain.firebase.FbLesson;

import drabetia.phoenix.repository.googlesheets.BloggerLessonsLoader;

public class BloggerLessonRepository {

    public void loadLessons(Blogger blogger, BloggerLessonsLoader.BloggerLessonsLoaderListener listener) {
        // The lesson is looked up by guid equal to the blogger guid, so a loaded lesson with
        // another guid makes the listener receive null.
        String fbLessonGuid = blogger.getBloggerGuid();
        new BloggerLessonsLoader(new BloggerLessonsLoader.BloggerLessonsLoaderListener() {
            @Override
            public void onSuccess(FbLesson fbLesson) {
                try (Realm realm = Realm.getDefaultInstance()) {
                    realm.beginTransaction();
                    // copyToRealmOrUpdate replaces any stored object with the same primary key, so
                    // a reload overwrites the cache.
                    realm.copyToRealmOrUpdate(fbLesson);
                    realm.commitTransaction();
                    FbLesson lesson = realm.where(FbLesson.class).equalTo("guid", fbLessonGuid).findFirst();
                    // The listener runs before the Realm closes, so it reads the managed lesson
                    // while the instance is still open.
                    listener.onSuccess(lesson);
                }
            }

            @Override
            public void onFailedFbCourseResponse(Throwable t) {
                // Fall back to the locally cached lesson when loading fails
                try (Realm realm = Realm.getDefaultInstance()) {
                    FbLesson lesson = realm.where(FbLesson.class).equalTo("guid", fbLessonGuid).findFirst();
                    if (lesson != null) {
                        listener.onSuccess(lesson);
                    } else {
                        listener.onFailedFbCourseResponse(t);
                    }
                }
            }
        }, blogger.getLessonGsheetId(), blogger).execute();
    }

    public void addScoreToBlogger(String bloggerGuid, IAddScore iAddScore) {
        // The document path is blogger_lessons/<guid>. The presenter passes its lesson guid here.
        DocumentReference reference = FirebaseFirestore.getInstance().document("blogger_lessons" + "/" + bloggerGuid);

        // The increment is applied atomically on the server, so concurrent clients do not lose
        // counts; a failed update calls onFailure.
        reference.update("score", FieldValue.increment(1L))
                .addOnCompleteListener(task -> {
                    // Firestore's update fails on a missing document, which reaches onFailure as
                    // well.
                    if (task.isSuccessful()){
                        iAddScore.onSuccess();
                    } else {
                        iAddScore.onFailure();
                    }
                });
    }

    /**
     * Callback for the score increment; exactly one method runs per request.
     */
    public interface IAddScore {
        void onSuccess();

        void onFailure();
    }


}
