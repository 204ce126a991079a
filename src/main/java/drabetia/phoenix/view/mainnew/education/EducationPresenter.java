/*
 * Starts a lesson flow and ties the lessons injection component to the presenter's lifetime. The
 * constructor fills the fields from the lessons component. goToLesson replaces the navigation
 * chain with a lesson screen, and onDestroy releases that component.
 */
package drabetia.phoenix.view.mainnew.education;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.screens.LessonScreen;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class EducationPresenter extends PresenterBase<ViewBase> {

    @Inject Router router;
    @Inject CourseRepository courseRepository;
    @Inject SharedPrefs sharedPrefs;

    /**
     * The default lesson id. Any non-empty id passed to goToLesson replaces it and stays in effect
     * for later calls.
     */
    private String LESSON_GUID = "9B3970A289CC415E940891929A751F81";

    EducationPresenter(){
        App.getInjectionManager().getLessonsComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {

    }

    public void goToLesson(String lessonGuid) {
        // A null or empty id keeps the previous one: after goToLesson("A"), a call to
        // goToLesson("") opens A again.
        if(lessonGuid != null && !lessonGuid.isEmpty()) {
            LESSON_GUID = lessonGuid;
        }

        // newRootChain clears the back stack and makes the lesson screen its root.
        router.newRootChain(new LessonScreen(LESSON_GUID));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy() so that the presenter's own teardown runs first.
        App.getInjectionManager().releaseLessonsComponent();
    }

    public void onBackPressed() {
        router.exit();
    }
}
