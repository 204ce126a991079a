/*
 * Shows a dialog with a help message followed by a clickable link taken from
 * AndroidPurchaseProblemDialogRepository's telegram value, closed by its single button. The
 * constructor builds the whole dialog, so show and dismiss only toggle it. The nested span class
 * and stripUnderlines re-style links in any TextView so they draw without underlines.
 */
package ru.sollenix.drabetia.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.widget.TextView

import ru.sollenix.drabetia.repository.AndroidPurchaseProblemDialogRepository
import ru.sollenix.drabetia.sharedlibrary.R

class AndroidProblemPurchaseDialog(context: Context) {
    private var dialog: Dialog? = null

    init {
        val builder = AlertDialog.Builder(context)
        val problemLayout = LayoutInflater.from(context).inflate(R.layout.android_problem_purchase_dialog, null, false)
        val button:TextView = problemLayout.findViewById<TextView>(R.id.btn_thank)!!
        val textView = problemLayout.findViewById<TextView>(R.id.description)!!
        val msg = context.resources.getString(R.string.if_you_have_difficulty_paying)
        val link = AndroidPurchaseProblemDialogRepository.getInstance().telegram
        textView.movementMethod = LinkMovementMethod.getInstance()
        var text = "$msg <a href=$link"

        text = "$text>${link.replace("https://t.me/", "@")}</a>"
        val result2 = Html.fromHtml(text)
        // Turning off autoLink stops the TextView from re-scanning the text, leaving the anchor
        // span from Html.fromHtml as the link; LinkMovementMethod makes it respond to taps.
        textView.autoLinkMask = 0
        textView.text = result2

        builder.setView(problemLayout)
        button.setOnClickListener { dismiss() }
        dialog = builder.create()
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        dialog?.show()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * Swaps each URLSpan for a URLSpanNoUnderline over the same start and end, so links keep
         * their target but lose the underline.
         */
        fun stripUnderlines(textView: TextView) {
            val s = SpannableString(textView.text)
            val spans = s.getSpans(0, s.length, URLSpan::class.java)
            for (span in spans) {
                val start = s.getSpanStart(span)
                val end = s.getSpanEnd(span)
                s.removeSpan(span)
                val span2 = URLSpanNoUnderline(span.url)
                s.setSpan(span2, start, end, 0)
            }
            textView.text = s
        }
    }
}
