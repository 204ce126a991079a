/*
 * Navigation screen for a video exercise. It builds an intent for VideoExerciseActivity that
 * carries the exercise guid and type in the EXERCISE_GUID and EXERCISE_TYPE extras, which the
 * activity has to read with the same keys.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.VideoExerciseActivity;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class ExerciseVideoScreen extends SupportAppScreen {

    private final String exerciseGuid;
    private final String exerciseType;


    public ExerciseVideoScreen(String exerciseGuid, String exerciseType){
        this.exerciseGuid = exerciseGuid;
        this.exerciseType = exerciseType;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        // Each call builds a new Intent from the stored fields.
        return this.getIntent(context);
    }

    private Intent getIntent(Context activity) {
        Intent intent = new Intent(activity, VideoExerciseActivity.class);
        intent.putExtra("EXERCISE_GUID", exerciseGuid);
        intent.putExtra("EXERCISE_TYPE", exerciseType);
        return intent;
    }
}
