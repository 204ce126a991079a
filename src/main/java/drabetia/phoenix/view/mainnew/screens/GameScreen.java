/*
 * Navigation screen that opens SongScreenActivity with a lesson guid, an exercise guid, a
 * difficulty number and a type as extras. The static makeIntent builds the same intent for callers
 * that hold no screen object.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;
import drabetia.phoenix.view.mainnew.songScreen.SongScreenActivity;

public class GameScreen extends SupportAppScreen {

    private final String lessonGuid;
    private final String exerciseGuid;
    private final int examDiff;
    private final String type;

    public GameScreen(String lessonGuid, String exerciseGuid, int examDiff, String type){
        this.lessonGuid = lessonGuid;
        this.exerciseGuid = exerciseGuid;
        this.examDiff = examDiff;
        this.type = type;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        return makeIntent(context, exerciseGuid, examDiff, lessonGuid, type);
    }

    /**
     * The keys mix styles, camelCase for exerciseGuid and examDiff but snake case for lesson_guid.
     * SongScreenActivity must read exactly these strings.
     */
    public static Intent makeIntent(Context context, String exerciseGuid, Integer examDiff, String lessonGuid, String type) {
        Intent intent = new Intent(context, SongScreenActivity.class);
        intent.putExtra("exerciseGuid", exerciseGuid);
        intent.putExtra("examDiff", examDiff);
        intent.putExtra("lesson_guid", lessonGuid);
        intent.putExtra("type", type);
        return intent;
    }
}
