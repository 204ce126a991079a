/*
 * Declares the screen operations a lesson presenter can ask for. The strategy annotation on each
 * method picks how the view-state class queues that call: lesson info and the video flag are kept
 * as their latest value, exercises are not kept at all, and the two dialogs are replayed once.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;

public interface LessonView extends ViewBase {

  @StateStrategyType(AddToEndSingleStrategy.class)
  void setLessonInfo(LessonViewModel lesson);

  @StateStrategyType(SkipStrategy.class)
  void setExercises(List<ExerciseModel> exercises);

  @StateStrategyType(AddToEndSingleStrategy.class)
  void setLessonVideoEnabled(boolean enabled);

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showRateApp();

  @StateStrategyType(OneExecutionStateStrategy.class)
  void showTonalityDialog();


}
