/*
 * Shows a modal dialog with a text field prefilled with a name. Select passes the field's text to
 * the listener, or the prefilled name when the field is empty, and then closes the dialog. Cancel
 * closes it without calling the listener. Build it with the constructor, then call show.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.phoenix.R;

public class EnterNameDialog {

    @BindView(R.id.songName)
    AppCompatTextView songName;
    @BindView(R.id.edEnterName)
    AppCompatEditText edEnterName;
    @BindView(R.id.selectButton)
    AppCompatTextView selectButton;
    @BindView(R.id.cancelButton)
    AppCompatTextView cancelButton;

    MaterialDialog dialog;

    private EnterNameDialogListener enterNameDialogListener;
    /**
     * Kept so that a cleared field can fall back to it.
     */
    private String defaultName;

    public EnterNameDialog(Context context, String name, EnterNameDialogListener enterNameDialogListener) {

        this.enterNameDialogListener = enterNameDialogListener;

        this.defaultName = name;
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // the two buttons.
        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_enter_name, false)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        // Binding has to follow build(), because the views and click handlers come from the
        // dialog's custom layout. edEnterName is null until this runs.
        ButterKnife.bind(this, dialog);
        edEnterName.setText(name);
    }

    /**
     * The listener runs before dismiss. Only an exactly empty field falls back, so a field holding
     * spaces is passed on as is.
     */
    @OnClick(R.id.selectButton)
    public void onSelectButtonClicked() {
        // An empty input falls back to the default name
        enterNameDialogListener.onNameEntered(edEnterName.getText().toString().equals("") ? defaultName : edEnterName.getText().toString());
        dialog.dismiss();
    }


    @OnClick(R.id.cancelButton)
    public void onCancelButtonClicked() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
