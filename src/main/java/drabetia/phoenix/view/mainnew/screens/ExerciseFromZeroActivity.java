/*
 * Hosts the from-zero exercise flow. On every resume it reads the lesson details from its
 * launching intent and asks CourseFromZeroPresenter to open the exercise fragment as a new root.
 * It also sends the back button to that presenter's router exit.
 */
package drabetia.phoenix.view.mainnew.screens;

import moxy.presenter.InjectPresenter;

import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase;
import drabetia.phoenix.view.mainnew.presenters.CourseFromZeroPresenter;

public class ExerciseFromZeroActivity extends ActivityBase {

    @InjectPresenter
    CourseFromZeroPresenter courseFromZeroPresenter;


    @Override
    protected void onResume() {
        super.onResume();
        // A missing string extra comes back null and is passed on to the presenter as null.
        String sectionName = getIntent().getStringExtra("SECTION_NAME");
        String selectedExamGuid = getIntent().getStringExtra("GENERATE_LESSON_GUID_EXAM");
        String selectedLessonGuid = getIntent().getStringExtra("LESSON_GUID");
        String lang = getIntent().getStringExtra("LANG");
        // ExerciseFromZeroScreen puts an Int. A missing extra gives 0.
        int singExerciseCount = getIntent().getIntExtra("SING_EXERCISE_COUNT", 0);
        // Runs on every resume, so coming back to this activity opens the exercise root again.
        courseFromZeroPresenter.goToExercise(sectionName, selectedExamGuid, selectedLessonGuid,singExerciseCount,lang);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back is handled only by the router.
        courseFromZeroPresenter.onBackPressed();
    }
}
