/*
 * Fetches the list of new courses from one fixed spreadsheet, either synchronously through a
 * static method or as an AsyncTask tied to a fragment. The task tells the listener in onPreExecute
 * that loading has started. doInBackground fetches with JsonGoogleSheetsApi only while the
 * fragment is added, and onPostExecute passes on the list or a caught error.
 */
package drabetia.phoenix.repository.googlesheets;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import com.google.firebase.crash.FirebaseCrash;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.view.AnalyticEvents;

public class NewCoursesInfoLoader extends AsyncTask<Void, Void, List<NewCourse>> {
    private static final String API_KEY = "YOUR_GOOGLE_API_KEY";
    private static final String CODE_SPREADSHEET_ID = "1lGDEY1mzAlyFKN-ELbCoGOyuz341KQiWq_r21kApWJg";

    private final NewLessonsInfoLoaderListener listener;
    private Fragment fragment;
    /**
     * Set on the background thread only when getCodes throws; read in onPostExecute.
     */
    private Exception error;

    public NewCoursesInfoLoader(NewLessonsInfoLoaderListener listener, Fragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Blocks the calling thread on the network fetch. It never returns null: on any exception the
     * failure goes to AnalyticEvents and the still-empty list is returned, so callers can't tell a
     * failure from a spreadsheet with no courses.
     */
    public static List<NewCourse> getObservableNewCourse() {
        JsonGoogleSheetsApi jsonGoogleSheetsApi = new JsonGoogleSheetsApi(API_KEY, CODE_SPREADSHEET_ID);
        List<NewCourse> newCourses = new ArrayList<>();
        try {
            newCourses.addAll(jsonGoogleSheetsApi.getCodes());
        } catch (Exception e) {
            AnalyticEvents.getInstance().exception(new Exception("Cant load info about extra courses", e));
        }
        return newCourses;
    }

    @Override
    protected List<NewCourse> doInBackground(Void... voids) {
        // Checked once, as the background work begins; a detached fragment leaves error unset.
        if (fragment.isAdded()) {
            JsonGoogleSheetsApi jsonGoogleSheetsApi = new JsonGoogleSheetsApi(API_KEY, CODE_SPREADSHEET_ID);
            try {
                return jsonGoogleSheetsApi.getCodes();
            } catch (Exception e) {
                FirebaseCrash.report(new Exception("Cant load info about extra courses", e));
                error = e;
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        listener.onCoursesInfoStartLoading();
    }

    @Override
    protected void onPostExecute(List<NewCourse> newCourses) {
        // Null covers both a detached fragment and a failed fetch. A real list, possibly
        // empty, is passed on; a failed fetch reports its error.
        if (newCourses != null) {
            listener.onSuccessCoursesInfoResponse(newCourses);
        } else if (error != null) {
            listener.onFailedCoursesInfoResponse(error);
        }
    }


    public interface NewLessonsInfoLoaderListener {
        void onSuccessCoursesInfoResponse(List<NewCourse> newCourses);
        void onFailedCoursesInfoResponse(Throwable throwable);
        void onCoursesInfoStartLoading();
    }
}
