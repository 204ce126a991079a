/*
 * Reads tone and tempo accuracy separately off the main thread and posts both as one
 * VbExerciseResultEvent on the default EventBus.
 */
package drabetia.phoenix.view.mainnew.songScreen

import android.os.AsyncTask

import org.greenrobot.eventbus.EventBus

import ru.sollenix.drabetia.sound.DrabeTiaEngine
import ru.sollenix.drabetia.view.game.event.VbExerciseResultEvent

//Task of result
class ResultProgressTask(private val engine: DrabeTiaEngine) :
    AsyncTask<Long, Unit, VbExerciseResultEvent>() {

    override fun doInBackground(vararg params: Long?): VbExerciseResultEvent {
        // The first parameter must be a non-null Long; it is passed unchanged to resultBeforeStop.
        val vbGameProgress = engine.exerciseProgress().resultBeforeStop(params[0]!!)
        return VbExerciseResultEvent(
            accuracy = vbGameProgress.exerciseAccuracy().tonePercent(),
            tempoAccuracy = vbGameProgress.exerciseAccuracy().tempoPercent()
        )
    }

    override fun onPostExecute(event: VbExerciseResultEvent) {
        super.onPostExecute(event)
        // Posting happens on the main thread, where AsyncTask delivers onPostExecute.
        EventBus.getDefault().post(event)
    }
}
