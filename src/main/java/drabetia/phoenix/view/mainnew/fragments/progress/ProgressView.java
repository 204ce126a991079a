package drabetia.phoenix.view.mainnew.fragments.progress;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.models.AllExerciseStatistic;

/**
 * Every command except navigation uses AddToEndStrategy. It is kept in the queue and replayed in
 * order to each view that attaches later. Navigation is executed only once.
 */
interface ProgressView extends ViewBase {

    /**
     * Because commands are only ever appended, repeated reloads grow the queue with each show and
     * hide pair. The final visibility still follows replay order.
     */
    @StateStrategyType(AddToEndStrategy.class)
    void showLastLesson(String lastLesson) ;

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateToEducationActivity();

    @StateStrategyType(AddToEndStrategy.class)
    void showStatistics(AllExerciseStatistic statistic);

    @StateStrategyType(AddToEndStrategy.class)
    void hideStatistics();

    @StateStrategyType(AddToEndStrategy.class)
    void showProgress();

    @StateStrategyType(AddToEndStrategy.class)
    void showRecyclerView();

    @StateStrategyType(AddToEndStrategy.class)
    void hideRecyclerView();

    @StateStrategyType(AddToEndStrategy.class)
    void hideProgress();
}
