/*
 * Smooth scroller that aligns the target item with the top of the list and sets the time per pixel
 * to SPEED divided by the screen's density dpi.
 */
package drabetia.phoenix.view.mainnew.songScreen.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SongScreenSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference() = SNAP_TO_START
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return SPEED / displayMetrics.densityDpi
    }

    private val SPEED = 150f
}
