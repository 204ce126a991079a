/*
 * Shows three scroll tuning values in an editable dialog and stores them in the "SHARED_SETTINGS"
 * preferences when the user saves. Each value comes from preferences, or from the defaults in
 * C.GAME_VIEW_SCROLL. The constructor builds the dialog, binds its views, loads the values into
 * the fields and then writes them into the edit texts. That order matters because fillFields reads
 * both the views and the fields. Save parses the text back into the same fields and writes them.
 * If a parse fails, a toast appears and the dialog stays open. Cancel, back or an outside tap
 * closes it without saving.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.phoenix.R;

public class GameViewScrollSettingsDialog {

    private SharedPreferences sharedPreferences;
    private Context context;
    private MaterialDialog gameViewScrollSettingsDialog;

    /**
     * The last loaded or parsed values; autoboxed from getFloat and getInt, and unboxed again when
     * written back.
     */
    private Float velocityBrakingFactor;
    private Float frictionFactor;
    private Integer xScrollRange;

    @BindView(R.id.etVelocityMax)
    AppCompatEditText etVelocityBrakingFactor;
    @BindView(R.id.etFrictionFactor)
    AppCompatEditText etFrictionFactor;
    @BindView(R.id.etXScrollRange)
    AppCompatEditText etXScrollRange;

    @BindView(R.id.gameviewScrollSettingsSaveButton)
    AppCompatTextView gameviewScrollSettingsSaveButton;

    @BindView(R.id.gameViewScrollSettingsCancelButton)
    AppCompatTextView gameViewScrollSettingsCancelButton;

    /**
     * Binding routes taps on the save button here.
     */
    @OnClick(R.id.gameviewScrollSettingsSaveButton)
    public void onGameviewScrollSettingsSaveButtonClicked() {
        try {
            saveSharedPreferences();
        } catch (IllegalArgumentException e) {
            return;
        }
        gameViewScrollSettingsDialog.dismiss();
    }

    @OnClick(R.id.gameViewScrollSettingsCancelButton)
    public void onGameViewScrollSettingsCancelButtonClicked() {
        gameViewScrollSettingsDialog.dismiss();
    }

    public GameViewScrollSettingsDialog(Context context) {
        this.gameViewScrollSettingsDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_gameview_scroll_settings, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        this.context = context;
        // Binding must come before fillFields, or the edit text fields are still null there.
        ButterKnife.bind(this, gameViewScrollSettingsDialog);
        // ListenExerciseDialog reads this same preferences file to find the user GUID.
        this.sharedPreferences = context.getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        getSharedPreferences();
        fillFields();
    }

    private void fillFields() {
        // String.valueOf of a Float gives text that Float.valueOf parses back, e.g. 0.5f shows as
        // "0.5".
        etVelocityBrakingFactor.setText(String.valueOf(velocityBrakingFactor));
        etFrictionFactor.setText(String.valueOf(frictionFactor));
        etXScrollRange.setText(String.valueOf(xScrollRange));
    }

    private void getSharedPreferences() {
        // The keys here must match the ones in saveSharedPreferences, or a saved value is never
        // read back.
        velocityBrakingFactor = sharedPreferences.getFloat("view_scroll_velocity_max",
                C.GAME_VIEW_SCROLL.VIEW_SCROLL_VELOCITY_MAX_DEFAULT_VALUE);

        frictionFactor = sharedPreferences.getFloat("view_scroll_friction_factor",
                C.GAME_VIEW_SCROLL.VIEW_SCROLL_FRICTION_FACTOR_DEFAULT_VALUE);

        xScrollRange = sharedPreferences.getInt("view_scroll_max_x",
                C.GAME_VIEW_SCROLL.VIEW_SCROLL_MAX_X_DEFAULT_VALUE);
    }

    /**
     * NumberFormatException extends IllegalArgumentException, so empty or non-numeric text lands
     * in the catch. Integer.valueOf also rejects "1.5". Parsing stops at the first bad field:
     * earlier fields keep the new value, later ones keep the loaded value, and the exception is
     * passed on so nothing is saved and the dialog stays open.
     */
    private void getValuesFromEditTexts() {
        try {
            velocityBrakingFactor = Float.valueOf(etVelocityBrakingFactor.getText().toString());
            frictionFactor = Float.valueOf(etFrictionFactor.getText().toString());
            xScrollRange = Integer.valueOf(etXScrollRange.getText().toString());
        } catch (IllegalArgumentException e) {
            Toast.makeText(context, context.getString(R.string.wrong_value), Toast.LENGTH_SHORT).show();
            // Rethrown so that saveSharedPreferences stops before it opens an editor.
            throw e;
        }
    }

    private void saveSharedPreferences() {
        getValuesFromEditTexts();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("view_scroll_velocity_max", velocityBrakingFactor);
        editor.putFloat("view_scroll_friction_factor", frictionFactor);
        editor.putInt("view_scroll_max_x", xScrollRange);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    public void show() {
        gameViewScrollSettingsDialog.show();
    }
}
