/*
 * Fetches one lesson for a given blogger from a spreadsheet off the main thread and hands it to a
 * listener. doInBackground builds a JsonGoogleSheetsApi for the spreadsheet and asks it for the
 * lesson. An exception is logged, reported to FirebaseCrash and kept in error, and onPostExecute
 * reads error to choose the callback.
 */
package drabetia.phoenix.repository.googlesheets;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.domain.firebase.FbLesson;

/**
 * Loads one blogger lesson from a spreadsheet in the background. Both callbacks run on the main
 * thread from onPostExecute: onSuccess with the lesson, or onFailedFbCourseResponse when loading
 * failed.
 */
public class BloggerLessonsLoader extends AsyncTask<Void, Void, FbLesson> {
    private static final String API_KEY = "YOUR_GOOGLE_API_KEY";
    private static final String SPREADSHEET_ERROR = "SPREADSHEET_ERROR";

    private final BloggerLessonsLoaderListener listener;
    private final String spreadsheetId;
    private Blogger blogger;
    /**
     * Set only on the background thread, and only when loading throws; AsyncTask makes it visible
     * to onPostExecute.
     */
    private Exception error;

    public BloggerLessonsLoader(BloggerLessonsLoaderListener listener, String spreadsheetId, Blogger blogger) {
        this.listener = listener;
        this.spreadsheetId = spreadsheetId;
        this.blogger = blogger;
    }

    @Override
    protected FbLesson doInBackground(Void... voids) {
        JsonGoogleSheetsApi jsonGoogleSheetsApi = new JsonGoogleSheetsApi(API_KEY, spreadsheetId);
        try {
            // The spreadsheet id goes both to the API constructor and to this call.
            return jsonGoogleSheetsApi.createBloggerLessons(spreadsheetId, blogger);
        } catch (Exception e) {
            Log.e(SPREADSHEET_ERROR, e.getMessage(), e);
            FirebaseCrash.report(new Exception("Cant load extra course", e));
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FbLesson fbLesson) {
        // If the lesson is null but no exception was caught, neither callback runs.
        if (fbLesson != null) {
            listener.onSuccess(fbLesson);
        } else if (error != null) {
            listener.onFailedFbCourseResponse(error);
        }
        super.onPostExecute(fbLesson);
    }


    public interface BloggerLessonsLoaderListener {
        void onSuccess(FbLesson fbLesson);
        void onFailedFbCourseResponse(Throwable throwable);
    }
}
