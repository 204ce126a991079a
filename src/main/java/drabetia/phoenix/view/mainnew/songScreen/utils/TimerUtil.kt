/*
 * Runs one 20-second countdown with one-second ticks and forwards show, tick, hide and finish
 * events to ITimerTickCallback. isFinishTime becomes true only when a countdown runs out, and
 * stopTimer leaves it unchanged.
 */
package drabetia.phoenix.view.mainnew.songScreen.utils

import android.os.CountDownTimer
import android.util.Log
import drabetia.phoenix.view.mainnew.songScreen.interfaces.ITimerTickCallback

class TimerUtil {

    private var timer: CountDownTimer? = null

    private val time: Long = 20 * 1000
    private val step: Long = 1000
    var isFinishTime = false

    fun startTimer(iTimerTickCallback: ITimerTickCallback) {
        isFinishTime = false
        // Cancelling the earlier countdown first means only one timer ever delivers callbacks.
        timer?.cancel()

        iTimerTickCallback.onShowTick()

        timer = object : CountDownTimer(time, step) {
            override fun onFinish() {
                // The flag is set before the callbacks run, so they already see it as true.
                isFinishTime = true
                iTimerTickCallback.onHideTick()
                iTimerTickCallback.onFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                iTimerTickCallback.onTick(millisUntilFinished)
            }
        }.start()
    }

    fun stopTimer() {
        try {
            timer?.cancel()
        } catch (e: Exception) {
            Log.e(TimerUtil::class.java.simpleName, e.message ?: "")
        }
    }
}
