/*
 * Shows a promo-code entry dialog. It checks the typed text against the supplied PromoItem list
 * and, when the confirm button is pressed, passes the matched item's inApp value to IPromoDialog.
 * The constructor inflates the layout, wires the buttons and puts the view into its waiting state.
 * Each later text change moves the view into one of three states through setWaitingDialog,
 * errorCode or successCode. Those three methods share the promo field, which holds an item only
 * while the current text is a known, in-date code.
 */
package ru.sollenix.drabetia.view.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.button.MaterialButton

import java.text.SimpleDateFormat
import java.util.Arrays

import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.repository.IPromoDialog
import ru.sollenix.drabetia.repository.PromoItem
import ru.sollenix.drabetia.sharedlibrary.R

class AlertDialogPromo(private val context: Context,
                       private val androidPromoItem: List<PromoItem>,
                       private val iPromoDialog: IPromoDialog) {
    private var btnAction: MaterialButton? = null
    private var dialog: Dialog? = null
    private var divider: View? = null
    private var errorText: TextView? = null
    private var imgCheck: ImageView? = null
    private var editPromo: EditText? = null

    /**
     * Only successCode sets this, and the other two state methods clear it, so the action button
     * can forward a code only while the text matched an in-date item.
     */
    private var promo:PromoItem? = null

    init {
        val builder = AlertDialog.Builder(context)
        val alertLayout = LayoutInflater.from(context).inflate(R.layout.alert_promo_code, null, false)
        btnAction = alertLayout.findViewById(R.id.btn_action)
        divider = alertLayout.findViewById(R.id.divider)
        errorText = alertLayout.findViewById(R.id.error_txt)
        imgCheck = alertLayout.findViewById(R.id.img_check)
        editPromo = alertLayout.findViewById(R.id.edit_promo)
        val btnClose = alertLayout.findViewById<ImageButton>(R.id.btn_close)!!
        builder.setView(alertLayout)
        dialog = builder.create()
        btnClose.setOnClickListener { dismiss() }
        btnAction?.setOnClickListener {
            // promo is null unless the last check succeeded; the dialog closes in both cases.
            promo?.run {
                iPromoDialog.enterPromo(this.inApp)
            }
            dismiss()
        }
        initEditText(editPromo!!)
        // Starting in the waiting state leaves the action button disabled and the status icon
        // hidden before any input.
        setWaitingDialog()
    }
    

    private fun initEditText(editPromoCode: EditText) {
        val currentFilters = editPromoCode.filters
        // Copying into an array one slot longer keeps the filters already on the field and appends
        // AllCaps after them.
        val newFilters = Arrays.copyOf(currentFilters, currentFilters.size + 1)
        newFilters[newFilters.size - 1] = InputFilter.AllCaps()
        editPromoCode.filters = newFilters
        editPromoCode.maxEms = 4
        editPromoCode.maxLines = 1
        editPromoCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val promo = editable.toString()
                // Only four or more characters are looked up: "ABC" falls back to the waiting
                // state, while "ABCD" is searched for.
                if (promo.length > 3) {
                    // Both sides are trimmed and then compared exactly; the typed text has already
                    // been upper-cased by the AllCaps filter.
                    val item: PromoItem? = androidPromoItem.firstOrNull { it.name.trim ()== promo.trim() }

                    if (item == null)
                    {
                        errorCode()
                        errorText?.setText(LibApp.context().resources.getString(R.string.wrong_promocode))
                    }
                    else{
                        val parseFrom = getTimestamp(item.from) / 1000
                        val until = getTimestamp(item.to) / 1000
                        val now = System.currentTimeMillis() / 1000
                        when {
                            // A code is valid while from <= now <= to. A start still in the future
                            // shows the same message as an unknown code, and a time past to is
                            // reported as expired.
                            now >= parseFrom && until >= now -> successCode(item)
                            now < parseFrom -> {
                                errorCode()
                                errorText?.setText(LibApp.context().resources.getString(R.string.wrong_promocode))
                            }
                            else -> {
                                errorCode()
                                errorText?.setText(LibApp.context().resources.getString(R.string.promocode_expired))
                            }
                        }
                    }
                 } else {
                    setWaitingDialog()
                }
            }
        })
    }

    /**
     * Parses a dd.MM.yyyy string to epoch milliseconds at the start of that day in the default
     * time zone, so a to date counts only up to its own midnight.
     */
    private fun getTimestamp(valueDate: String): Long {
        val df = SimpleDateFormat("dd.MM.yyyy")
        val date = df.parse(valueDate)
        return date.time
    }

    /**
     * In the error state, promo is cleared and the action button disabled, and the status icon
     * becomes a control that empties the field and resets the view.
     */
    private fun errorCode() {
        promo=null
        divider?.alpha = 1f
        imgCheck?.setImageResource(R.drawable.ic_close_red)
        imgCheck?.setOnClickListener {
            // Clearing the text also fires afterTextChanged with an empty string, which already
            // reaches setWaitingDialog.
            editPromo?.setText(null)
            setWaitingDialog()
        }
        imgCheck?.visibility = VISIBLE
        editPromo?.setTextColor(Color.parseColor("#FD6161"))
        errorText?.visibility = VISIBLE
        btnAction?.isEnabled = false
        btnAction?.setTextColor(Color.parseColor("#616161"))
    }

    private fun successCode(promoItem: PromoItem) {
        promo = promoItem
        divider?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        divider?.alpha = 0.08f
        // Replacing the listener with a no-op removes the clear action that errorCode may have
        // attached to the icon.
        imgCheck?.setOnClickListener {}
        imgCheck?.setImageResource(R.drawable.ic_check_ok_svg)
        imgCheck?.visibility = VISIBLE
        editPromo?.setTextColor(Color.parseColor("#FFFFFF"))
        errorText?.visibility = INVISIBLE
        btnAction?.isEnabled = true
        btnAction?.setTextColor(Color.parseColor("#F3D054"))
    }

    /**
     * The neutral state is used at start and for short input; it restores the divider and text
     * styling that errorCode changed.
     */
    private fun setWaitingDialog() {
        promo = null
        divider?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        divider?.alpha = 0.08f
        imgCheck?.setOnClickListener {}
        imgCheck?.setImageResource(R.drawable.ic_check_ok_svg)
        imgCheck?.visibility = INVISIBLE
        editPromo?.setTextColor(Color.parseColor("#FFFFFF"))
        errorText?.visibility = INVISIBLE
        imgCheck?.visibility = INVISIBLE
        btnAction?.setTextColor(Color.parseColor("#616161"))
        btnAction?.isEnabled = false
    }

    fun show() {
        dialog?.show()
        // The window background is set transparent after showing, so only the inflated layout's
        // own background is drawn.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
