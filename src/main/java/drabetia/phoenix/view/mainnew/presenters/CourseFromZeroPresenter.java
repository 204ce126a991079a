/*
 * Opens the from-zero exercise flow. The constructor injects a Router from the lessons component.
 * goToExercise wraps the lesson data in an ExerciseFromZeroScreenFragment and starts a new
 * navigation chain with it, back presses exit through the same router, and onDestroy releases the
 * lessons component.
 */
package drabetia.phoenix.view.mainnew.presenters;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.screens.ExerciseFromZeroScreenFragment;

public class CourseFromZeroPresenter extends PresenterBase<ViewBase> {

    public CourseFromZeroPresenter() {
        // Injection runs here, so router is set before any method below can be called; onDestroy
        // releases this same component.
        App.getInjectionManager().getLessonsComponent().inject(this);

    }
    @Inject
    Router router;


    public void goToExercise(String sectionName, String selectedExamGuid, String selectedLessonGuid, int singExerciseCount, String lang) {
        ExerciseFromZeroScreenFragment fragment =
                new ExerciseFromZeroScreenFragment(sectionName, selectedExamGuid, selectedLessonGuid,singExerciseCount,lang);
        // newRootChain clears the router's existing chain before opening the fragment, so earlier
        // screens of this router are not kept behind it.
        router.newRootChain(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInjectionManager().releaseLessonsComponent();
    }

    public void onBackPressed() {
        router.exit();
    }
}
