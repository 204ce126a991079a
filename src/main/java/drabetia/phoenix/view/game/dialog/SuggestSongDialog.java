/*
 * Shows a dialog with a text field and send and cancel buttons for suggesting a song name. The
 * send button becomes clickable, changes style and gets a click handler only while the text
 * reaches the field's minimum character count. Sending closes the dialog and passes the typed text
 * to the listener wrapped in a StringBuilder. Cancel only closes the dialog.
 */
package drabetia.phoenix.view.game.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.sollenix.drabetia.phoenix.R;

public class SuggestSongDialog {

    private MaterialDialog materialDialog;
    private MaterialEditText editText;
    private AppCompatTextView suggestSongDialogSendButton;

    public SuggestSongDialog(Activity context, SuggestSongDialogListener suggestSongDialogListener) {
        materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_suggest_song, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        // This binds the dialog object itself, not this class; the views this class uses are
        // fetched with findViewById just below.
        ButterKnife.bind(materialDialog);

        editText = (MaterialEditText) materialDialog.findViewById(R.id.suggestSongDialogMaterialEditText);
        suggestSongDialogSendButton = (AppCompatTextView) materialDialog.findViewById(R.id.suggestSongDialogSendButton);
        // The field starts empty, so the error is set up front, before any text change has been
        // seen.
        editText.setError(context.getString(R.string.name_is_too_short));
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Below the minimum length the button gets the muted style and its listener is
                // removed, so taps do nothing.
                if (s.length() < editText.getMinCharacters()) {
                    suggestSongDialogSendButton.setClickable(false);
                    suggestSongDialogSendButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_background));
                    suggestSongDialogSendButton.setTextColor(context.getResources().getColor(R.color.colorCurrentTick));
                    suggestSongDialogSendButton.setOnClickListener(null);
                } else if (s.length() >= editText.getMinCharacters()) {
                    suggestSongDialogSendButton.setClickable(true);
                    suggestSongDialogSendButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_button));
                    suggestSongDialogSendButton.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    // A new handler replaces the old one on each qualifying text change, so the
                    // button keeps a single handler.
                    suggestSongDialogSendButton.setOnClickListener(v -> {
                        StringBuilder songNameBuilder = new StringBuilder();
                        songNameBuilder.append(editText.getText().toString());

                        // The dialog is dismissed before the listener runs, so the listener never
                        // acts while the dialog is still on screen.
                        materialDialog.dismiss();

                        suggestSongDialogListener.send(songNameBuilder);

                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Cancel never calls the listener.
        materialDialog.findViewById(R.id.suggestSongDialogCancelButton).setOnClickListener(v -> {
            materialDialog.dismiss();
        });
    }

    public void show() {
        materialDialog.show();
    }

}
