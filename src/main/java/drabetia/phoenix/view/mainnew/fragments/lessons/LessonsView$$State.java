/*
 * Stands between LessonsPresenter and any attached LessonsView, turning each call into a command
 * object. Each command is first recorded in the command queue according to its strategy, then
 * applied to every attached view. When no view is attached, the method returns after recording,
 * and later attachments receive the kept commands replayed through apply.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

public class LessonsView$$State extends MvpViewState<LessonsView> implements LessonsView {
    @Override
    public void setCurrentDifficulty(int currentDifficulty) {
        SetCurrentDifficultyCommand setCurrentDifficultyCommand = new SetCurrentDifficultyCommand(currentDifficulty);
        // beforeApply records the command before the attachment check, so the call is not lost
        // when no view is present.
        this.viewCommands.beforeApply(setCurrentDifficultyCommand);

        // With no view attached the call ends here, and afterApply is skipped.
        if (hasNotView()) {
            return;
        }

        for (LessonsView view : views) {
            view.setCurrentDifficulty(currentDifficulty);
        }

        // afterApply lets the strategy adjust the queue once the command has reached the views.
        this.viewCommands.afterApply(setCurrentDifficultyCommand);
    }

    @Override
    public void setLessons(List<LessonViewModel> lessons) {
        SetLessonsCommand setLessonsCommand = new SetLessonsCommand(lessons);
        // Because of AddToEndSingleStrategy the queue keeps only the newest list, so a reattached
        // view gets the latest lessons once rather than every earlier list.
        this.viewCommands.beforeApply(setLessonsCommand);

        if (hasNotView()) {
            return;
        }

        for (LessonsView view : views) {
            view.setLessons(lessons);
        }

        this.viewCommands.afterApply(setLessonsCommand);
    }

    @Override
    public void showSubscriptionDialog(String lessonName) {
        ShowSubscriptionDialogCommand showSubscriptionDialogCommand = new ShowSubscriptionDialogCommand(lessonName);
        // Under SkipStrategy nothing is kept, so the dialog opens only if a view is attached at
        // the moment of the call.
        this.viewCommands.beforeApply(showSubscriptionDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (LessonsView view : views) {
            view.showSubscriptionDialog(lessonName);
        }

        this.viewCommands.afterApply(showSubscriptionDialogCommand);
    }

    public class SetCurrentDifficultyCommand extends ViewCommand<LessonsView> {
        public final int currentDifficulty;

        SetCurrentDifficultyCommand(int currentDifficulty) {
            // The command's name and strategy class decide how the queue treats it. Replacing an
            // earlier command of the same kind keeps only the latest difficulty.
            super("setCurrentDifficulty", AddToEndSingleStrategy.class);
            this.currentDifficulty = currentDifficulty;
        }

        @Override
        public void apply(LessonsView mvpView) {
            mvpView.setCurrentDifficulty(currentDifficulty);
        }
    }

    public class SetLessonsCommand extends ViewCommand<LessonsView> {
        public final List<LessonViewModel> lessons;

        SetLessonsCommand(List<LessonViewModel> lessons) {
            super("setLessons", AddToEndSingleStrategy.class);
            // The list reference is held as passed in and replayed as it is to views that attach
            // later.
            this.lessons = lessons;
        }

        @Override
        public void apply(LessonsView mvpView) {
            mvpView.setLessons(lessons);
        }
    }

    public class ShowSubscriptionDialogCommand extends ViewCommand<LessonsView> {
        public final String lessonName;

        ShowSubscriptionDialogCommand(String lessonName) {
            // A skipped command is never replayed, so the subscription screen does not reopen
            // after the fragment is recreated.
            super("showSubscriptionDialog", SkipStrategy.class);
            this.lessonName = lessonName;
        }

        @Override
        public void apply(LessonsView mvpView) {
            mvpView.showSubscriptionDialog(lessonName);
        }
    }
}
