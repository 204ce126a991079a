/*
 * Sits between the presenter and its attached views. Each view method wraps its arguments in a
 * command and passes it to viewCommands.beforeApply. It then forwards the call to every attached
 * view and finally calls afterApply. With no view attached the command is still recorded but not
 * forwarded, so Moxy can replay it when a view attaches. Each nested command class keeps the
 * arguments and repeats the call in apply. All five use AddToEndSingleStrategy, so a new command
 * replaces the queued one of the same kind instead of piling up.
 */
package drabetia.phoenix.view.mainnew.fragments.exercise_youtube;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class VideoExerciseView$$State extends MvpViewState<VideoExerciseView> implements VideoExerciseView {
  @Override
  public void initVideo(String link) {
    InitVideoCommand initVideoCommand = new InitVideoCommand(link);
    // Recording happens before the view check, so a call made while detached is still kept for
    // replay.
    viewCommands.beforeApply(initVideoCommand);

    if (hasNotView()) {
      // Returning here also skips afterApply, which only runs once at least one view has received
      // the call.
      return;
    }

    // Every attached view gets the same link, in the order the views collection yields them.
    for (VideoExerciseView view: views) {
      view.initVideo(link);
    }

    viewCommands.afterApply(initVideoCommand);
  }

  @Override
  public void setTitle(String title) {
    SetTitleCommand setTitleCommand = new SetTitleCommand(title);
    viewCommands.beforeApply(setTitleCommand);

    if (hasNotView()) {
      return;
    }

    for (VideoExerciseView view: views) {
      view.setTitle(title);
    }

    viewCommands.afterApply(setTitleCommand);
  }

  @Override
  public void setDescription(String description) {
    SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(description);
    viewCommands.beforeApply(setDescriptionCommand);

    if (hasNotView()) {
      return;
    }

    for (VideoExerciseView view: views) {
      view.setDescription(description);
    }

    viewCommands.afterApply(setDescriptionCommand);
  }

  @Override
  public void openVoting() {
    OpenVotingCommand openVotingCommand = new OpenVotingCommand();
    viewCommands.beforeApply(openVotingCommand);

    if (hasNotView()) {
      return;
    }

    for (VideoExerciseView view: views) {
      view.openVoting();
    }

    viewCommands.afterApply(openVotingCommand);
  }

  @Override
  public void onCloseView() {
    OnCloseViewCommand onCloseViewCommand = new OnCloseViewCommand();
    viewCommands.beforeApply(onCloseViewCommand);

    if (hasNotView()) {
      return;
    }

    for (VideoExerciseView view: views) {
      view.onCloseView();
    }

    viewCommands.afterApply(onCloseViewCommand);
  }

  /**
   * The link is stored as a final field so a later replay passes exactly the value the presenter
   * sent.
   */
  public class InitVideoCommand extends ViewCommand<VideoExerciseView> {
    public final String link;

    InitVideoCommand(String link) {
      // The tag names the view method, and the strategy class controls how this command displaces
      // earlier queued ones.
      super("initVideo", AddToEndSingleStrategy.class);
      this.link = link;
    }

    @Override
    public void apply(VideoExerciseView mvpView) {
      mvpView.initVideo(link);
    }
  }

  public class SetTitleCommand extends ViewCommand<VideoExerciseView> {
    public final String title;

    SetTitleCommand(String title) {
      super("setTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(VideoExerciseView mvpView) {
      mvpView.setTitle(title);
    }
  }

  public class SetDescriptionCommand extends ViewCommand<VideoExerciseView> {
    public final String description;

    SetDescriptionCommand(String description) {
      super("setDescription", AddToEndSingleStrategy.class);
      this.description = description;
    }

    @Override
    public void apply(VideoExerciseView mvpView) {
      mvpView.setDescription(description);
    }
  }

  /**
   * Carries no data. Because it stays queued, a view that reattaches after voting was triggered
   * opens voting again.
   */
  public class OpenVotingCommand extends ViewCommand<VideoExerciseView> {
    OpenVotingCommand() {
      super("openVoting", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(VideoExerciseView mvpView) {
      mvpView.openVoting();
    }
  }

  /**
   * Also queued, so a reattached view receives the close call again.
   */
  public class OnCloseViewCommand extends ViewCommand<VideoExerciseView> {
    OnCloseViewCommand() {
      super("onCloseView", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(VideoExerciseView mvpView) {
      mvpView.onCloseView();
    }
  }
}
