/*
 * Defines the three commands the lessons presenter can send to its screen. The strategies keep the
 * latest difficulty and lesson list for replay and fire the subscription prompt only once.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

public interface LessonsView extends ViewBase {

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setCurrentDifficulty(int currentDifficulty);

    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void setLessons(List<LessonViewModel> lessons);

    /**
     * Not replayed to views that attach later.
     */
    @StateStrategyType(value = SkipStrategy.class)
    void showSubscriptionDialog(String lessonName);
}
