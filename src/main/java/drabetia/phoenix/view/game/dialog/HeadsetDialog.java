/*
 * Builds a dialog with one OK button that an outside tap can't close. OK dismisses the dialog and
 * tells the listener whether to ask again.
 */
package drabetia.phoenix.view.game.dialog;

import android.app.Activity;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.phoenix.R;

public class HeadsetDialog {

    private final MaterialDialog build;

    public HeadsetDialog(Activity context, HeadsetDialogListener headsetDialogListener) {
        build = new MaterialDialog.Builder(context)
                .customView(R.layout.headset_dialog, false)
                .canceledOnTouchOutside(false)
                .build();
        build.findViewById(R.id.okButton).setOnClickListener(view -> {
            build.dismiss();
            // The answer is the inverse of the checkbox: a checked box passes false and an
            // unchecked box passes true.
            headsetDialogListener.onDialogClick(!((CheckBox) build.findViewById(R.id.didNeedAskAgain)).isChecked());
        });
    }

    public void show() {
        build.show();
    }

}
