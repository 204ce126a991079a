/*
 * Loads the course from the Firebase Realtime Database once per process and keeps it in a lazily
 * created singleton. fetchCourse reads the PILOT/prod/ver9 node a single time and runs the result
 * through CourseWithUserData, FilterDependsOnLocale and sort. It then caches the course and hands
 * it to the callback. Later calls skip the network and rerun the same three steps on the cached
 * course. Read and processing failures on the network path reach callback.cancelled.
 */
package drabetia.phoenix.repository;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ru.sollenix.drabetia.domain.firebase.FbCourse;

import drabetia.phoenix.App;

public class FirebaseRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built repository.
     */
    private static volatile FirebaseRepository instance;

    private FbCourse course;

    private final FirebaseDatabase database;

    public static FirebaseRepository getInstance() {
        FirebaseRepository localInstance = instance;
        if (localInstance == null) {
            synchronized (FirebaseRepository.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new FirebaseRepository();
                }
            }
        }
        return localInstance;
    }

    /**
     * Persistence must be switched off before any other use of the database instance, otherwise
     * the library throws.
     */
    private FirebaseRepository() {
        this.database = FirebaseDatabase.getInstance();
        database.setPersistenceEnabled(false);
    }

    public void fetchCourse(final RepositoryCallback callback) {
        // On the cached path the callback runs synchronously on the caller's thread, and
        // exceptions from the processing steps propagate to the caller instead of reaching
        // cancelled.
        if (course != null) {
            this.course = new CourseWithUserData(App.context(), this.course).withUserData();
            this.course = new FilterDependsOnLocale(course).filterByLocale();
            course.sort();
            callback.complete(course);
            return;
        }
        database.getReference()
                .child("PILOT")
                .child("prod")
                .child("ver9")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        try {
                            FbCourse loadedCourse = dataSnapshot.getValue(FbCourse.class);
                            loadedCourse = new CourseWithUserData(App.context(), loadedCourse).withUserData();
                            loadedCourse = new FilterDependsOnLocale(loadedCourse).filterByLocale();
                            loadedCourse.sort();
                            FirebaseRepository.this.course = loadedCourse;
                            final FbCourse currentCourse = loadedCourse;
                            // The callback runs on a new thread rather than on the main thread,
                            // where database events are delivered.
                            new Thread(() -> callback.complete(currentCourse)).start();

                        } catch (Exception e) {
                            // Processing exceptions are turned into a DatabaseError, so both
                            // failure paths report through the callback in the same form.
                            final DatabaseError error = DatabaseError.fromException(e);
                            callback.cancelled(
                                    error.getCode(),
                                    error.getMessage(),
                                    error.getDetails());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        callback.cancelled(
                                databaseError.getCode(),
                                databaseError.getMessage(),
                                databaseError.getDetails());
                    }
                });
    }
}
