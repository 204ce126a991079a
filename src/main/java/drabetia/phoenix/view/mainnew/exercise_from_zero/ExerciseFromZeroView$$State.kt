/*
 * Acts as Moxy's proxy between the presenter and its views. Each view method wraps its arguments
 * in a command and hands it to the command queue, whose strategy decides whether to keep it. The
 * command is then applied to every attached view and reported to the queue as applied. The
 * updateExercises and setLessonInfo commands are kept and replayed to views that attach later. A
 * tonality dialog request reaches only the views attached at the time of the call.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.SkipStrategy

import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel

class `ExerciseFromZeroView$$State` :
    MvpViewState<ExerciseFromZeroView>(), ExerciseFromZeroView {
    override fun updateExercises(exerciseFromZero: List<ExerciseFromZeroModel?>?) {
        val updateExercisesCommand = UpdateExercisesCommand(exerciseFromZero)
        viewCommands.beforeApply(updateExercisesCommand)
        // The return comes after beforeApply, so when no view is attached a queued command is
        // still kept and later delivered on attach.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.updateExercises(exerciseFromZero)
        }
        viewCommands.afterApply(updateExercisesCommand)
    }

    override fun setLessonInfo(lessonFromZero: LessonFromZeroViewModel?) {
        val setLessonInfoCommand = SetLessonInfoCommand(lessonFromZero)
        viewCommands.beforeApply(setLessonInfoCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setLessonInfo(lessonFromZero)
        }
        viewCommands.afterApply(setLessonInfoCommand)
    }

    override fun showTonalityDialog() {
        val showTonalityDialogCommand = ShowTonalityDialogCommand()
        viewCommands.beforeApply(showTonalityDialogCommand)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showTonalityDialog()
        }
        viewCommands.afterApply(showTonalityDialogCommand)
    }

    /**
     * AddToEnd keeps every call in order, so a newly attached view receives each exercise list
     * update in turn.
     */
    inner class UpdateExercisesCommand(val exerciseFromZero: List<ExerciseFromZeroModel?>?) :
        ViewCommand<ExerciseFromZeroView>("updateExercises", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ExerciseFromZeroView) {
            mvpView.updateExercises(exerciseFromZero)
        }
    }

    inner class SetLessonInfoCommand(
        val lessonFromZero: LessonFromZeroViewModel?
    ) : ViewCommand<ExerciseFromZeroView>("setLessonInfo", AddToEndStrategy::class.java) {
        override fun apply(mvpView: ExerciseFromZeroView) {
            mvpView.setLessonInfo(lessonFromZero)
        }
    }

    /**
     * SkipStrategy keeps no copy, so a view that is recreated does not show the dialog again.
     */
    inner class ShowTonalityDialogCommand() : ViewCommand<ExerciseFromZeroView>(
        "showTonalityDialog",
        SkipStrategy::class.java
    ) {
        override fun apply(mvpView: ExerciseFromZeroView) {
            mvpView.showTonalityDialog()
        }
    }
}
