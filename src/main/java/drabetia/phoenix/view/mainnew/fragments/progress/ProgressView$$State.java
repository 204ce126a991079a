/*
 * Stands between MyProgressFragmentPresenter and its attached views. Each ProgressView call
 * becomes a command object that is recorded in the command queue and, if any view is attached,
 * applied to all of them. Recording happens whether or not a view exists, so commands issued while
 * the fragment is detached are replayed when a view attaches later. Each command class carries its
 * arguments and the strategy that decides how long it stays queued.
 */
package drabetia.phoenix.view.mainnew.fragments.progress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import drabetia.phoenix.view.mainnew.models.AllExerciseStatistic;

public class ProgressView$$State extends MvpViewState<ProgressView> implements ProgressView {

    @Override
    public void showLastLesson(String lastLesson) {
        // Every method here follows the same steps: build the command with its arguments, let
        // beforeApply record it under its strategy, and stop if no view is attached. Otherwise it
        // calls the method on each attached view and then calls afterApply. Returning early skips
        // afterApply, so the command stays pending for the next view.
        ShowLastLessonCommand showLastLessonCommand = new ShowLastLessonCommand(lastLesson);
        viewCommands.beforeApply(showLastLessonCommand);

        if (hasNotView()) {
            return;
        }

        // views can hold more than one view, and each one receives the same call with the same
        // arguments.
        for (ProgressView view : views) {
            view.showLastLesson(lastLesson);
        }

        viewCommands.afterApply(showLastLessonCommand);
    }

    @Override
    public void navigateToEducationActivity() {
        NavigateToEducationActivityCommand navigateToEducationActivityCommand = new NavigateToEducationActivityCommand();
        // This command uses OneExecutionStateStrategy, so once applied it is not replayed. If no
        // view is attached, it waits for the next view and then runs once.
        viewCommands.beforeApply(navigateToEducationActivityCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.navigateToEducationActivity();
        }

        viewCommands.afterApply(navigateToEducationActivityCommand);
    }

    @Override
    public void showStatistics(AllExerciseStatistic statistic) {
        ShowStatisticsCommand showStatisticsCommand = new ShowStatisticsCommand(statistic);
        viewCommands.beforeApply(showStatisticsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showStatistics(statistic);
        }

        viewCommands.afterApply(showStatisticsCommand);
    }

    @Override
    public void hideStatistics() {
        HideStatisticsCommand hideStatisticsCommand = new HideStatisticsCommand();
        viewCommands.beforeApply(hideStatisticsCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.hideStatistics();
        }

        viewCommands.afterApply(hideStatisticsCommand);
    }

    @Override
    public void showProgress() {
        // With AddToEnd, showProgress and hideProgress pile up rather than replace each other.
        // After one successful load of a non-empty list, the queue gains hideRecyclerView,
        // showProgress, hideProgress and showRecyclerView. A new view replays those four in that
        // order and ends with the list shown and the spinner hidden.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void showRecyclerView() {
        ShowRecyclerViewCommand showRecyclerViewCommand = new ShowRecyclerViewCommand();
        viewCommands.beforeApply(showRecyclerViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.showRecyclerView();
        }

        viewCommands.afterApply(showRecyclerViewCommand);
    }

    @Override
    public void hideRecyclerView() {
        HideRecyclerViewCommand hideRecyclerViewCommand = new HideRecyclerViewCommand();
        viewCommands.beforeApply(hideRecyclerViewCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.hideRecyclerView();
        }

        viewCommands.afterApply(hideRecyclerViewCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (ProgressView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    public class ShowLastLessonCommand extends ViewCommand<ProgressView> {
        public final String lastLesson;

        ShowLastLessonCommand(String lastLesson) {
            // The tag string and strategy class passed to super identify the command within the
            // queue. lastLesson is captured here, so a replay uses the value from the original
            // call.
            super("showLastLesson", AddToEndStrategy.class);
            this.lastLesson = lastLesson;
        }

        @Override
        public void apply(ProgressView mvpView) {
            // Replay calls apply on a newly attached view, which repeats the original method call
            // with the stored argument.
            mvpView.showLastLesson(lastLesson);
        }
    }

    public class NavigateToEducationActivityCommand extends ViewCommand<ProgressView> {
        NavigateToEducationActivityCommand() {
            super("navigateToEducationActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.navigateToEducationActivity();
        }
    }

    public class ShowStatisticsCommand extends ViewCommand<ProgressView> {
        public final AllExerciseStatistic statistic;

        ShowStatisticsCommand(AllExerciseStatistic statistic) {
            super("showStatistics", AddToEndStrategy.class);
            this.statistic = statistic;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showStatistics(statistic);
        }
    }

    public class HideStatisticsCommand extends ViewCommand<ProgressView> {
        HideStatisticsCommand() {
            super("hideStatistics", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.hideStatistics();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProgressView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showProgress();
        }
    }

    public class ShowRecyclerViewCommand extends ViewCommand<ProgressView> {
        ShowRecyclerViewCommand() {
            super("showRecyclerView", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.showRecyclerView();
        }
    }

    public class HideRecyclerViewCommand extends ViewCommand<ProgressView> {
        HideRecyclerViewCommand() {
            super("hideRecyclerView", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.hideRecyclerView();
        }
    }

    public class HideProgressCommand extends ViewCommand<ProgressView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndStrategy.class);
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.hideProgress();
        }
    }
}
