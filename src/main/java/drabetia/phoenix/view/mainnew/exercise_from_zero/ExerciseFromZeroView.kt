/*
 * Declares what the presenter can ask of the exercise screen. The strategy annotations set which
 * calls the generated view state replays to views that attach later: exercise lists and lesson
 * info are replayed, while the tonality dialog request is not.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel

interface ExerciseFromZeroView : ViewBase {
    @StateStrategyType(AddToEndStrategy::class)
    fun updateExercises(exerciseFromZero: List<ExerciseFromZeroModel?>?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLessonInfo(lessonFromZero: LessonFromZeroViewModel?)

    @StateStrategyType(SkipStrategy::class)
    fun showTonalityDialog()
}
