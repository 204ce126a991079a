/*
 * Builds a dialog that offers to open another app, and sends the user's choice to an
 * IDialogGoToOtherApp listener. The constructor inflates the layout and wires both buttons, each
 * of which calls the listener and then dismisses. Callers then use show and dismiss.
 */
package ru.sollenix.drabetia.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import ru.sollenix.drabetia.sharedlibrary.R

class DialogGoToOtherApp {

    private val dialog: Dialog

    constructor(context: Context,listener: IDialogGoToOtherApp) {
        val builderSingle = AlertDialog.Builder(context)
        val d = LayoutInflater.from(context)
            .inflate(R.layout.alert_go_to_app, null, false)

        val btnAction = d.findViewById(R.id.btn_action) as MaterialButton
        val btnCancel = d.findViewById(R.id.btn_close) as ImageButton

        // The listener is called before dismissing, for both buttons.
        btnCancel.setOnClickListener{
            listener.closeDialog()
            dismiss()
        }

        btnAction.setOnClickListener{
            listener.openOtherApp()
            dismiss()
        }

        builderSingle.setView(d)
        dialog = builderSingle.create()

    }

    fun show(){
        dialog.show()
        // The dialog window gets a transparent background once it is showing.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dismiss(){
        dialog.dismiss()
    }

    /**
     * Implemented by the caller to react to the action button or the close button.
     */
    interface IDialogGoToOtherApp{
        fun openOtherApp()
        fun closeDialog()
    }
}
