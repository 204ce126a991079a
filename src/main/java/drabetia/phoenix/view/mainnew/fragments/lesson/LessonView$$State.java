/*
 * Records every LessonView call the presenter makes as a command and replays it to views that
 * attach later. Each override builds a command, hands it to the command queue through beforeApply,
 * forwards the call to every attached view if there is one, then calls afterApply. The strategy
 * class each command passes in its constructor decides whether the queue keeps, replaces or drops
 * it.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

public class LessonView$$State extends MvpViewState<LessonView> implements LessonView {

  @Override
  public void setLessonInfo(LessonViewModel model) {
    SetLessonInfoCommand command = new SetLessonInfoCommand(model);
    // beforeApply runs before the hasNotView check, so the command is queued by its strategy even
    // when no view is attached. That is how a view attached later still receives it.
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for(LessonView view:views) {
      view.setLessonInfo(model);
    }
    // Only reached when at least one view is attached. afterApply gives the strategy its turn
    // after delivery; with OneExecutionStateStrategy, as used by showRateApp and
    // showTonalityDialog, the delivered command is dropped so it is not replayed.
    viewCommands.afterApply(command);
  }

  @Override
  public void setExercises(List<ExerciseModel> exerciseModelList) {
    SetExercisesCommand command = new SetExercisesCommand(exerciseModelList);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for(LessonView view:views) {
      view.setExercises(exerciseModelList);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setLessonVideoEnabled(boolean enabled) {
    SetLessonVideoEnabledCommand command = new SetLessonVideoEnabledCommand(enabled);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for(LessonView view:views) {
      view.setLessonVideoEnabled(enabled);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showRateApp() {
    ShowRateAppCommand command = new ShowRateAppCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for(LessonView view:views) {
      view.showRateApp();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showTonalityDialog() {
    ShowTonalityDialogCommand command = new ShowTonalityDialogCommand();
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for(LessonView view:views) {
      view.showTonalityDialog();
    }
    viewCommands.afterApply(command);
  }

  public class SetLessonInfoCommand extends ViewCommand<LessonView> {
    public final LessonViewModel model;

    SetLessonInfoCommand(LessonViewModel model) {
      // AddToEndSingleStrategy keeps only the latest command of this kind, so a re-attached view
      // gets the most recent lesson info once instead of every past value.
      super("setLessonInfo", AddToEndSingleStrategy.class);
      this.model = model;
    }

    @Override
    public void apply(LessonView mvpView) {
      mvpView.setLessonInfo(model);
    }
  }

  public class SetExercisesCommand extends ViewCommand<LessonView> {
    public final List<ExerciseModel> exerciseModelList;

    SetExercisesCommand(List<ExerciseModel> exerciseModelList) {
      // SkipStrategy never stores the command, so an exercise list reaches only the views attached
      // at the moment of the call. A view that attaches afterwards does not get it.
      super("setExercises", SkipStrategy.class);
      this.exerciseModelList = exerciseModelList;
    }

    @Override
    public void apply(LessonView mvpView) {
      mvpView.setExercises(exerciseModelList);
    }
  }

  public class SetLessonVideoEnabledCommand extends ViewCommand<LessonView> {
    public final boolean enabled;

    SetLessonVideoEnabledCommand(boolean enabled) {
      // Like lesson info, only the last enabled flag is kept, so a re-attached view sees the
      // current video state.
      super("setLessonVideoEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(LessonView mvpView) {
      mvpView.setLessonVideoEnabled(enabled);
    }
  }

  public class ShowRateAppCommand extends ViewCommand<LessonView> {

    ShowRateAppCommand() {
      // Held until a view receives it and then dropped, so a rate-app prompt issued while no view
      // was attached is shown on the next attach but not on any later one.
      super("showRateApp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LessonView mvpView) {
      mvpView.showRateApp();
    }
  }

  public class ShowTonalityDialogCommand extends ViewCommand<LessonView> {

    ShowTonalityDialogCommand() {
      super("showTonalityDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LessonView mvpView) {
      mvpView.showTonalityDialog();
    }
  }
}
