/*
 * Shows one EqualizerLine per entry in values, in a horizontal row, and marks progress by lighting
 * the bars up to the share of max reached. setPercent turns a percentage into a progress value.
 * setProgress stores it, recolours the bars and tells the listener.
 */
package drabetia.phoenix.view.main.views

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import java.util.ArrayList

class EqualizerView(context: Context, val values: List<Int>, val max: Long, var color: Int) :
    LinearLayout(context) {
    var currentProgress = 0
    var onEqualizerProgressChangeListener: OnEqualiserProgressChangeListener? = null
    val lines = ArrayList<EqualizerLine>()

    init {
        orientation = HORIZONTAL
        fillEqualizer()
    }

    fun setPercent(percent: Int, fromTouch: Boolean = false) {
        // Multiplied before dividing: max 250 at 50 percent gives 125.
        setProgress(max * percent / 100, fromTouch)
    }

    @JvmOverloads
    fun setProgress(progress: Long, fromTouch: Boolean = false) {
        currentProgress = progress.toInt()
        val oldProgress = currentProgress

        // Bars with an index up to position are active, so bar 0 stays lit even at 0. With max
        // 100, 10 bars and progress 35, position is 3, so bars 0 to 3 are active.
        val position: Int = ((progress.toFloat() / max) * lines.size).toInt()
        var i = 0
        lines.forEach {
            if (i <= position) it.setActive() else it.setInactive()
            i++
        }

        // The listener receives the progress value just stored, as an Int.
        onEqualizerProgressChangeListener?.onProgressChanged(oldProgress, fromTouch)
    }

    private fun fillEqualizer() {
        // Clearing first keeps lines and the child views matched one to one.
        clear()
        for (value in values) {
            val line = EqualizerLine(context, value, color)
            // A weight of 1 on every bar shares the row's width equally.
            val params = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f
            )
            params.setMargins(2, 0, 2, 0)
            params.gravity = Gravity.CENTER
            line.layoutParams = params
            lines.add(line)
            addView(line)
            line.requestLayout()
        }
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun clear() {
        lines.clear()
        removeAllViews()
        requestLayout()
    }
}
