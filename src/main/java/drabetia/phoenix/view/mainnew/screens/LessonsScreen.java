/*
 * Fragment screen for a list of lessons. It passes the stored difficulty number to
 * LessonsFragment.newInstance, making a new fragment each time it is requested.
 */
package drabetia.phoenix.view.mainnew.screens;

import androidx.fragment.app.Fragment;

import drabetia.phoenix.view.mainnew.fragments.lessons.LessonsFragment;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class LessonsScreen extends SupportAppScreen {

    private final int lessonDifficulty;

    public LessonsScreen(int lessonDifficulty) {
        this.lessonDifficulty = lessonDifficulty;
    }

    @Override
    public Fragment getFragment() {
        return LessonsFragment.newInstance(lessonDifficulty);
    }
}
