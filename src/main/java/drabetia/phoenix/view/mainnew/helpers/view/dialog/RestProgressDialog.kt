/*
 * Builds a cancelable MaterialDialog from the exercise reset layout and shows it with no
 * background drawable, centred, and without dimming behind it. The positive button runs the
 * callback and then dismisses; the negative button only dismisses.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog

import android.content.Context
import android.view.WindowManager
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import ru.sollenix.drabetia.phoenix.R

class RestProgressDialog(context: Context, private val onPositiveClick : () -> Unit) {

    /**
     * The dialog is built once, so each call to show reuses it and sets its button listeners
     * again.
     */
    private val dialog = MaterialDialog.Builder(context)
        .customView(R.layout.dialog_exercise_reset, false)
        .cancelable(true)
        .canceledOnTouchOutside(true)
        .build()

    fun show(){

        dialog.window?.setBackgroundDrawable(null)
        dialog.window?.setGravity(android.view.Gravity.CENTER)
        val layoutParams = dialog.window?.attributes
        layoutParams?.gravity = android.view.Gravity.CENTER
        // Clears only the FLAG_DIM_BEHIND bit by ANDing with its inverse.
        layoutParams?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
        dialog.window?.attributes

        dialog.findViewById(R.id.btn_positive).setOnClickListener{
            onPositiveClick()

            dialog.dismiss()
        }

        dialog.findViewById(R.id.btn_negative).setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }
}
