/*
 * Queues initVideo calls for LessonYoutubeView. The command enters the queue before delivery, so a
 * view attached later still receives it. AddToEndSingleStrategy keeps only the latest one, so a
 * re-created view cues the most recent video id instead of every past one.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class LessonYoutubeView$$State extends MvpViewState<LessonYoutubeView> implements LessonYoutubeView {

  @Override
  public void initVideo(String videoId) {
    InitVideoCommand command = new InitVideoCommand(videoId);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for(LessonYoutubeView view:views) {
      view.initVideo(videoId);
    }
    viewCommands.afterApply(command);
  }

  public class InitVideoCommand extends ViewCommand<LessonYoutubeView> {
    public final String videoId;

    InitVideoCommand(String videoId) {
      super("initVideo", AddToEndSingleStrategy.class);
      this.videoId = videoId;
    }

    @Override
    public void apply(LessonYoutubeView mvpView) {
      mvpView.initVideo(videoId);
    }
  }
}
