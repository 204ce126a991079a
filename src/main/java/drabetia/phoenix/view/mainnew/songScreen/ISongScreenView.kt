/*
 * Declares what the exercise screen host must do: manage fragments (add, replace, back), switch
 * orientation and full screen, report exercise loading and progress, show congratulation and
 * message dialogs, toggle the confetti overlay, share a recorded file and forward exercise-state
 * analytics events.
 */
package drabetia.phoenix.view.mainnew.songScreen

import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import ru.sollenix.drabetia.utils.EventCongratulations
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileShareCallback

interface ISongScreenView {
    fun restart()
    fun changeOrientation(isFullScreen: Boolean)
    fun addFragment(fragment: Fragment)
    fun replaceFragment(fragment: Fragment)
    fun back()
    fun setProgressExercise(exerciseGuid: String, percent: Int)
    fun onFullScreen()
    fun loadingExercise()
    fun exerciseLoadingSuccess(exerciseType: String)
    fun onShowCongratulationAlertDialog(
        eventCongratulations: EventCongratulations,
        exerciseName: String,
        isHasConnectionHeadphones: Boolean
    )
    fun checkShowingDialog()
    fun showKonffetti()
    fun hideKonffetti()
    fun onShowMessage(text: String)
    /**
     * The share reports its progress back through the callback's show and hide methods.
     */
    fun shareFile(filePath: String, exerciseName: String, callback: IRecordFileShareCallback)
    fun getGameToolBar(): View
    fun showAlertDialogDefineVoiceNote()
    /**
     * The event is nullable, so implementations must cope with a null touch.
     */
    fun onTouchKonffetti(event: MotionEvent?)
    fun onBackFragment(backFragment: Fragment)
    fun sendEventAboutExerciseState(state: AnalyticEvents.EventExerciseState)
    fun setStateActivityToolBar(stateSongScreenActivity: StateSongScreenActivity)

}
