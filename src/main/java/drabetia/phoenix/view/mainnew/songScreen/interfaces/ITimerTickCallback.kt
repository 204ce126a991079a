/*
 * Timer callbacks: show or hide the tick, receive each tick count, and finish.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface ITimerTickCallback {
    fun onShowTick()
    fun onHideTick()
    fun onTick(ticks: Long)
    fun onFinish()
}
