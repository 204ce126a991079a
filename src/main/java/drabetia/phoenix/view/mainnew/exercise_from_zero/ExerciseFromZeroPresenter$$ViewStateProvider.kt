/*
 * Supplies Moxy with a new ExerciseFromZeroView$$State, which queues and replays commands for this
 * presenter's views.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ExerciseFromZeroPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExerciseFromZeroView$$State`()
    }
}
