/*
 * Drives the lessons container. The constructor stores the difficulty level and pulls router and
 * api from the lessons injection component. The first view attach makes a LessonsScreen for that
 * level the navigation root, and destruction releases the component.
 */
package drabetia.phoenix.view.mainnew.lessons;

import javax.inject.Inject;

import ru.terrakok.cicerone.Router;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.api.SheetsApi;
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase;
import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.screens.LessonsScreen;

public class NewLessonsPresenter extends PresenterBase<ViewBase> {

    @Inject
    SheetsApi api;

    @Inject
    Router router;

    private final int lessonsDifficultyLevel;

    public NewLessonsPresenter(int lessonsDifficultyLevel) {
        this.lessonsDifficultyLevel = lessonsDifficultyLevel;
        // Injection runs inside the constructor, so router is already set by the time
        // onFirstViewAttach uses it.
        App.getInjectionManager().getLessonsComponent().inject(this);
    }


    @Override
    protected void onFirstViewAttach() {
        // newRootScreen clears the navigation stack and replaces it, so LessonsScreen becomes the
        // bottom of the stack.
        router.newRootScreen(new LessonsScreen(lessonsDifficultyLevel));
    }

    public void onBackPressed() {
        router.exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This release pairs with the getLessonsComponent call in the constructor and ties the
        // component's lifetime to this presenter.
        App.getInjectionManager().releaseLessonsComponent();
    }
}
