/*
 * Draws one equalizer bar, using the given colour when active and the inactive colour resource
 * otherwise. The bar's height comes from value and is centred in a band 24·scaledDensity high.
 */
package drabetia.phoenix.view.main.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.core.content.ContextCompat

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.view.main.helpers.MetricsHelper

class EqualizerLine(context: Context, value: Int, colorActive: Int) : View(context) {
    var paint = Paint()
    private var lineWidth = 2f
    var value: Int = value
    var colorActive: Int = colorActive
    val color: Int = colorActive
    var isActive = false

    override fun onDraw(canvas: Canvas) {
        val targetColor: Int = if (isActive) color else ContextCompat.getColor(
            context,
            R.color.equalizerInactive
        )

        paint.color = targetColor
        val scaledDensity = MetricsHelper.getInstance().scaledDensity
        paint.strokeWidth = lineWidth * scaledDensity

        var value = value
        // A non-positive value gets 24·scaledDensity added and is stored back. With density 2 and
        // value 0 it becomes 48, so the bar runs from 24−12=12 to 24+12=36.
        if (value <= 0) {
            value += (scaledDensity * 24).toInt()
        }
        this.value = value

        val centerHeight = (scaledDensity * 24) / 2
        val height1 = centerHeight - value / 4
        val height2 = centerHeight + value / 4
        canvas.drawRect(0f, (height1).toFloat(), (scaledDensity * 2).toFloat(), (height2).toFloat(), this.paint)
    }

    /**
     * setActive and setInactive only flip isActive and request layout, and onDraw picks the colour
     * from that flag.
     */
    fun setActive() {
        isActive = true
        requestLayout()
    }

    fun setInactive() {
        isActive = false
        requestLayout()
    }
}
