/*
 * Navigation screen that starts EducationActivity for one lesson. The lesson guid goes in the
 * LESSON_GUID extra, which the activity must read under the same key.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.mainnew.education.EducationActivity;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class EducationScreen extends SupportAppScreen {
    private String lessonGuid;

    public EducationScreen(String lessonGuid) {
        this.lessonGuid = lessonGuid;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        Intent intent = new Intent(context, EducationActivity.class);
        intent.putExtra("LESSON_GUID", lessonGuid);
        return intent;
    }
}
