/*
 * Builds a non-cancelable alert dialog from an inflated layout once, at construction, and shows it
 * only while a stored preference allows it, logging an analytics event on each show. The close
 * button and the action button both close through dismiss(), which notifies the optional callback
 * before closing the dialog. Ticking the checkbox stores the inverse of its state, so later show()
 * calls do nothing while it stays checked.
 */
package ru.sollenix.drabetia.view.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.google.android.material.button.MaterialButton;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.SharedPreferenceManager;
import ru.sollenix.drabetia.view.AnalyticEvents;

public class MutedHeadphonesDialog {

    private Dialog dialog;
    private IMutedHeadPhones iMutedHeadPhones;
    private MaterialButton btnAction;

    public MutedHeadphonesDialog(Activity context, IMutedHeadPhones iMutedHeadPhones) {
        this.iMutedHeadPhones = iMutedHeadPhones;
        this.dialog = createDialog(context);
    }

    private Dialog createDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.muted_headphone_dialog_new, null, false);

        ImageButton btnClose = dialogView.findViewById(R.id.btn_close);
        CheckBox ckbNotAgain = dialogView.findViewById(R.id.checked_not_again);

        // The stored flag is the negation of the box: checked writes false, so show() skips the
        // dialog from then on, and unchecking writes true again.
        ckbNotAgain.setOnCheckedChangeListener(((buttonView, isChecked) -> SharedPreferenceManager.getInstance().setShowMutedHeadphoneDialog(!isChecked)));

        btnAction = dialogView.findViewById(R.id.btn_action);

        btnClose.setOnClickListener(v -> dismiss());
        btnAction.setOnClickListener(v -> {
            // Reports whether headphones are connected at the moment of the click, read from the
            // application object; the cast requires the app context to be a LibApp.
            AnalyticEvents.getInstance().clickIPluggedHeadphones((((LibApp) LibApp.context()).isHeadphonesIsConnect()));
            dismiss();
        });

        // With cancelable off, back press and outside touches do not close the dialog, so closing
        // goes through the two buttons and dismiss(), which runs the callback.
        builder.setCancelable(false);
        builder.setView(dialogView);

        return builder.create();
    }

    public void show() {
        boolean isShowDialog = SharedPreferenceManager.getInstance().isShowMutedHeadphoneDialog();
        if (dialog != null && isShowDialog) {
            AnalyticEvents.getInstance().showPleaseUseHeadphonesDialog();
            dialog.show();
            // The window background is cleared after show() on every show, so only the layout's
            // own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            // The callback is optional; when it is null the dialog still closes, just without
            // notification.
            if (iMutedHeadPhones != null) {
                iMutedHeadPhones.dismiss();
            }
            dialog.dismiss();
        }
    }

    public interface IMutedHeadPhones {
        void dismiss();
    }
}
