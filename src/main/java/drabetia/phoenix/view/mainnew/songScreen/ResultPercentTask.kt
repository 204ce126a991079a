/*
 * Computes the exercise accuracy percent off the main thread, then posts it as a
 * PercentResultEvent on the default EventBus for any subscriber.
 */
package drabetia.phoenix.view.mainnew.songScreen

import android.os.AsyncTask

import org.greenrobot.eventbus.EventBus

import ru.sollenix.drabetia.sound.DrabeTiaEngine

import drabetia.phoenix.view.game.utils.PercentResultEvent

//Task of result
class ResultPercentTask(private val engine: DrabeTiaEngine) :
    AsyncTask<Long, Void, PercentResultEvent>() {

    override fun doInBackground(vararg params: Long?): PercentResultEvent {
        // Expects exactly one non-null Long argument; a null or missing first parameter throws
        // before the engine is queried.
        val vbGameProgress = engine.exerciseProgress().resultBeforeStop(params[0]!!.toLong())
        return PercentResultEvent(
            vbGameProgress.exerciseAccuracy().percent()
        )
    }

    override fun onPostExecute(event: PercentResultEvent) {
        super.onPostExecute(event)
        EventBus.getDefault().post(event)
    }
}
