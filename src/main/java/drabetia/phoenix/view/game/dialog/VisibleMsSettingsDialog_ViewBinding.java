/*
 * Binds VisibleMsSettingsDialog's text field and routes its save and cancel button taps to the
 * dialog's handler methods through debouncing listeners. The dialog has no fields for the two
 * buttons, so their views are kept only here so unbind() can detach the listeners. unbind() clears
 * the target's field and can be called only once.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.drabetia.phoenix.R;

public class VisibleMsSettingsDialog_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind(); that null is how a repeated unbind is detected.
     */
    private VisibleMsSettingsDialog target;
    private View saveButtonViewId;
    private View cancelButtonViewId;

    public VisibleMsSettingsDialog_ViewBinding(final VisibleMsSettingsDialog target, View source) {
        this.target = target;

        target.etMillisecondsInDp = Utils.findRequiredViewAsType(source, R.id.etMillisecondsInDp, "field 'etMillisecondsInDp'", AppCompatEditText.class);
        View view;
        // The description names only the method because the dialog has no field for this button.
        view = Utils.findRequiredView(source, R.id.visibleMsSettingsSaveButton, "method 'onVisibleMsSettingsSaveButtonClicked'");
        saveButtonViewId = view;
        // Debouncing keeps a quick double tap from saving the preference twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVisibleMsSettingsSaveButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.visibleMsSettingsCancelButton, "method 'onVisibleMsSettingsCancelButtonClicked'");
        cancelButtonViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVisibleMsSettingsCancelButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VisibleMsSettingsDialog target = this.target;
        // A second unbind() throws here instead of hitting the already-cleared button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMillisecondsInDp = null;

        // Removing the listeners stops the buttons from calling into the dialog after unbinding.
        saveButtonViewId.setOnClickListener(null);
        saveButtonViewId = null;
        cancelButtonViewId.setOnClickListener(null);
        cancelButtonViewId = null;
    }
}
