/*
 * Builds a non-cancelable dialog from a layout at construction time and exposes show and dismiss.
 * The close button and the action button each notify the callback, calling clickClose or
 * shareLink, and then dismiss the dialog. Callers therefore only construct the dialog and call
 * show, reacting to the user's choice through the interface.
 */
package ru.sollenix.drabetia.view.voting.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import ru.sollenix.drabetia.sharedlibrary.R
import ru.sollenix.drabetia.view.voting.interfaces.IThanksForVotingAlertDialog

class ThanksForVotingAlertDialog(context: Context, iThanksForVotingAlertDialog: IThanksForVotingAlertDialog) {

    private var iThanksForVotingAlertDialog: IThanksForVotingAlertDialog? = iThanksForVotingAlertDialog
    private var dialog: Dialog? = null

    init {
        dialog = createDialog(context)
    }

    fun show() {
        dialog?.show()
        // Clears the default window background so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun createDialog(context: Context): Dialog {
        val builder = AlertDialog.Builder(context)
        // Inflated with a null root, so the builder's setView supplies the container.
        val viewDialog: View = LayoutInflater.from(context).inflate(R.layout.thanks_for_voting_alert_dialog, null, false)

        val btnAction: MaterialButton = viewDialog.findViewById(R.id.btn_action)
        val btnClose: ImageButton = viewDialog.findViewById(R.id.btn_close)

        // Back presses and outside taps do not close it; only the two buttons dismiss it.
        builder.setCancelable(false)

        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                iThanksForVotingAlertDialog?.clickClose()
                dismiss()
            }
        })
        btnAction.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                iThanksForVotingAlertDialog?.shareLink()
                dismiss()
            }
        })

        builder.setView(viewDialog)
        return builder.create()
    }
}
