/*
 * Sets a view's left and right margins given in dp, converts them to pixels with the App density
 * and zeroes the top and bottom. Views whose layout params are not MarginLayoutParams are left
 * unchanged.
 */
package drabetia.phoenix.view.mainnew.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import drabetia.phoenix.App

fun setMargins(v: View, l: Int, r: Int) {
    if (v.layoutParams is ViewGroup.MarginLayoutParams) {
        val p = v.layoutParams as ViewGroup.MarginLayoutParams

        p.setMargins(convertDpToPixel(l.toFloat(), App.getInstance()),
                convertDpToPixel(0f, App.getInstance()),
                convertDpToPixel(r.toFloat(), App.getInstance()),
                convertDpToPixel(0f, App.getInstance()))

        v.requestLayout()
    }
}

/**
 * Extension form of setMargins(v, l, r), for Kotlin callers.
 */
@JvmName("setMarginsOf")
fun View.setMargins(l: Int, r: Int) = setMargins(this, l, r)

fun convertDpToPixel(dp: Float, context: Context): Int {
    // The scale is densityDpi divided by 160, and the result is truncated. For example, 16dp at
    // 480 dpi gives 48 px, and at 420 dpi gives 42 px.
    return (dp * (context.resources.displayMetrics.densityDpi / 160f)).toInt()
}
