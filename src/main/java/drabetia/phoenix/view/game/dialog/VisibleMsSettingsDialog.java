/*
 * Edits one float setting, "MS_IN_DP", kept in the private "SHARED_SETTINGS" preferences. The
 * constructor loads the stored value, or the default, into msInDp and writes it into the text
 * field. Save parses the field, writes the value back and closes the dialog; cancel closes the
 * dialog without writing. Because the dialog is built with cancelable(false), the user has to
 * leave through one of the two buttons.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.phoenix.R;

public class VisibleMsSettingsDialog {

    @BindView(R.id.etMillisecondsInDp)
    AppCompatEditText etMillisecondsInDp;

    private Context context;
    private MaterialDialog dialog;
    private SharedPreferences sharedPreferences;
    /**
     * Holds the last loaded or parsed value; save writes whatever it holds at that moment.
     */
    private Float msInDp;


    public VisibleMsSettingsDialog(Context context) {
        this.context = context;
        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_visible_ms_settings, false)
                .cancelable(false)
                .build();
        ButterKnife.bind(this, dialog);

        sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // The value must be read before fillField(), or the field would show "null".
        getSharedPreferences();
        fillField();
    }

    @OnClick(R.id.visibleMsSettingsSaveButton)
    public void onVisibleMsSettingsSaveButtonClicked() {
        saveSharedPreferences();
        dialog.dismiss();
    }

    @OnClick(R.id.visibleMsSettingsCancelButton)
    public void onVisibleMsSettingsCancelButtonClicked() {
        dialog.dismiss();
    }

    private void getValueFromEditText() {

        try {
            this.msInDp = Float.valueOf(etMillisecondsInDp.getText().toString());
        } catch (IllegalArgumentException e) {
            Toast.makeText(context, context.getString(R.string.wrong_value), Toast.LENGTH_SHORT).show();
        }
    }

    private void fillField() {
        etMillisecondsInDp.setText(String.valueOf(msInDp));
    }

    private void getSharedPreferences() {
        // The default is passed through longValue(), so a fractional default loses its fraction;
        // for example, 2.5 would be read as 2.0.
        msInDp = sharedPreferences.getFloat("MS_IN_DP", C.GAME.MS_IN_DP_DEFAULT_VALUE.longValue());
    }

    private void saveSharedPreferences() {
        getValueFromEditText();
        // After a failed parse, the previously loaded value is written again; apply() writes the
        // preferences asynchronously.
        sharedPreferences.edit().putFloat("MS_IN_DP", msInDp).apply();
    }

    public void show() {
        dialog.show();
    }
}
