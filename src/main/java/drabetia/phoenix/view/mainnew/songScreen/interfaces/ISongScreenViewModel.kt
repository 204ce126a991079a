/*
 * Actions a song screen view model exposes: setting exercise progress, showing the congratulations
 * dialog, adding or replacing fragments, finishing, and choosing the container state from a
 * nullable exercise type.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

import androidx.fragment.app.Fragment

import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.utils.EventCongratulations

interface ISongScreenViewModel {
    fun setProgressExercise(progress: Int, exercise: FbExercise)
    fun onShowCongratulationsAlertDialog(
        eventCongratulations: EventCongratulations,
        exerciseName: String,
        isHasConnectionHeadphones: Boolean
    )

    fun addFragment(fragment: Fragment)
    fun replaceFragment(fragmentView: Fragment)
    fun finish()
    fun setStateContainerByExerciseType(exerciseType: String?)
}
