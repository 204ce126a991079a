/*
 * Loads one extra course by its code from a spreadsheet in the background and stores it for the
 * app. onPreExecute tells the listener loading has started, and doInBackground asks a fresh
 * JsonGoogleSheetsApi for the course. onPostExecute then stores a non-null result in
 * CourseRepository before announcing it. A thrown exception is logged, reported to FirebaseCrash
 * and kept in failure for onPostExecute.
 */
package drabetia.phoenix.repository.googlesheets;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import ru.sollenix.drabetia.domain.firebase.FbCourse;

import drabetia.phoenix.repository.CourseRepository;

public class FbCourseLoader extends AsyncTask<Void, Void, FbCourse> {
    private static final String API_KEY = "YOUR_GOOGLE_API_KEY";
    private static final String SPREADSHEET_ERROR = "SPREADSHEET_ERROR";
    private static final String TAG = "ContentValues";

    private final FbCourseLoaderListener listener;
    private final String courseCode;
    private final String spreadsheetId;
    /**
     * Written on the background thread only when createCourse throws. A null course with no
     * exception therefore ends the task with no callback after onFbCourseStartLoading.
     */
    private Exception failure;

    public FbCourseLoader(FbCourseLoaderListener listener, String courseCode, String spreadsheetId) {
        this.listener = listener;
        this.courseCode = courseCode;
        this.spreadsheetId = spreadsheetId;
    }

    @Override
    protected FbCourse doInBackground(Void... voids) {
        JsonGoogleSheetsApi jsonGoogleSheetsApi = new JsonGoogleSheetsApi(API_KEY, spreadsheetId);
        Log.d(TAG, "doInBackground: " + spreadsheetId + " " + courseCode);
        try {
            return jsonGoogleSheetsApi.createCourse(courseCode);
        } catch (Exception e) {
            Log.e(SPREADSHEET_ERROR, e.getMessage(), e);
            FirebaseCrash.report(new Exception("Cant load extra course", e));
            failure = e;
            return null;
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before doInBackground, so the listener hears of the start before
        // any result callback.
        listener.onFbCourseStartLoading();
    }

    /**
     * The course is added to the repository before onSuccessFbCourseResponse, so a listener that
     * reads it by courseCode finds it. On null nothing is stored and no success call is made;
     * a failure caught in doInBackground is reported to the listener here.
     */
    @Override
    protected void onPostExecute(FbCourse fbCourse) {
        if (fbCourse != null) {
            CourseRepository.getInstance().addExtraCourse(fbCourse, courseCode);
            listener.onSuccessFbCourseResponse(courseCode);
        } else if (failure != null) {
            listener.onFailedFbCourseResponse(failure);
        }
    }



    public interface FbCourseLoaderListener {
        void onSuccessFbCourseResponse(String courseCode);
        void onFailedFbCourseResponse(Throwable throwable);
        void onFbCourseStartLoading();
    }
}
