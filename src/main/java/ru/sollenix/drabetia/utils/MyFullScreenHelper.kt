/*
 * Switches a screen in and out of full screen by hiding a fixed list of extra views and showing
 * them again. enterFullScreen and exitFullScreen just apply one visibility to every view in that
 * list.
 */
package ru.sollenix.drabetia.utils

import android.app.Activity
import android.view.View

class MyFullScreenHelper {
    val activity: Activity
    val additionalViews: List<View>

    constructor(activity: Activity, additionalViews: List<View>) {
        this.activity = activity
        this.additionalViews = additionalViews
    }

    private fun hideAdditionalViews() {
        for (v in additionalViews) {
            // GONE frees the layout space as well as hiding the view.
            v.visibility = View.GONE
            v.invalidate()
        }
    }

    private fun showAdditionalViews() {
        for (v in additionalViews) {
            v.visibility = View.VISIBLE
            v.invalidate()
        }
    }

    fun enterFullScreen() {
        hideAdditionalViews()
    }

    fun exitFullScreen() {
        showAdditionalViews()
    }
}
