/*
 * Hosts the lessons flow for one difficulty level. start packs the level into the launching
 * intent, providePresenter reads it back to build NewLessonsPresenter, and the back button is
 * handed to that presenter.
 */
package drabetia.phoenix.view.mainnew.lessons;

import android.content.Context;
import android.content.Intent;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;

public class NewLessonsActivity extends ActivityBase {

    private static final String LESSONS_DIFFICULTY_LEVEL = "LESSONS_DIFFICULTY_LEVEL";

    /**
     * This is the intended entry point; it guarantees the difficulty extra is present when the
     * presenter is created.
     */
    public static void start(Context context, int lessonsDifficultyLevel){
        Intent intent = new Intent(context, NewLessonsActivity.class);
        intent.putExtra(LESSONS_DIFFICULTY_LEVEL, lessonsDifficultyLevel);
        context.startActivity(intent);
    }

    @InjectPresenter
    NewLessonsPresenter presenter;

    @ProvidePresenter
    NewLessonsPresenter providePresenter() {
        return new NewLessonsPresenter(getLessonDifficulty());
    }

    private int getLessonDifficulty() {
        // Falls back to level 1 when the intent carries no such extra, for example when the
        // activity is launched without going through start.
        return getIntent().getIntExtra(LESSONS_DIFFICULTY_LEVEL, 1);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends entirely on the
        // presenter's router.
        presenter.onBackPressed();
    }
}
