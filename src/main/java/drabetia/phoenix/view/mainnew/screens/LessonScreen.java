/*
 * Fragment screen that shows one lesson by passing the stored guid to LessonFragment.newInstance,
 * making a new fragment on each getFragment call.
 */
package drabetia.phoenix.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import drabetia.phoenix.view.mainnew.fragments.lesson.LessonFragment;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class LessonScreen extends SupportAppScreen {

    private final String lessonGuid;

    public LessonScreen(String lessonGuid) {
        this.lessonGuid = lessonGuid;
    }

    @Override
    public Fragment getFragment() {
        return LessonFragment.newInstance(lessonGuid);
    }
}
