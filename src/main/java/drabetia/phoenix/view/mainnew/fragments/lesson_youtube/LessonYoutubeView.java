/*
 * Declares the single operation of the YouTube lesson screen, cueing a video by id. Its strategy
 * keeps only the latest call for replay to re-attached views.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;

public interface LessonYoutubeView extends ViewBase {
  @StateStrategyType(AddToEndSingleStrategy.class)
  void initVideo(String videoId);

}
