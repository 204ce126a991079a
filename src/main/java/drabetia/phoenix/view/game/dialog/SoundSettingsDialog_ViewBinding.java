/*
 * Connects SoundSettingsDialog's annotated fields and click handlers to the views inside a source
 * view. Each required view is looked up by id, cast to the expected type and stored in the
 * dialog's package-private fields, and each button gets a debouncing listener that calls the
 * matching dialog method. The button views are also kept here so unbind() can detach their
 * listeners. unbind() clears every bound field on the dialog and may run only once.
 */
package drabetia.phoenix.view.game.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import ru.sollenix.drabetia.phoenix.R;

public class SoundSettingsDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(); that null is how a second unbind is detected.
     */
    private SoundSettingsDialog target;

    /**
     * These six fields hold the button views themselves, not ids; they are kept so unbind() can
     * remove the click listeners.
     */
    private View okButtonViewId;

    private View cancelButtonViewId;

    private View tryButtonViewId;

    private View systemButtonViewId;

    private View minButtonViewId;

    private View optimizeButtonViewId;

    public SoundSettingsDialog_ViewBinding(final SoundSettingsDialog target, View source) {
        this.target = target;

        // The description string names the field in the failure message if the id is missing or
        // the view has the wrong type.
        target.soundLevel = Utils.findRequiredViewAsType(source, R.id.sound_level, "field 'soundLevel'", MaterialEditText.class);
        target.soundProcessingType = Utils.findRequiredViewAsType(source, R.id.sound_processing_type, "field 'soundProcessingType'", MaterialSpinner.class);
        target.sampleRate = Utils.findRequiredViewAsType(source, R.id.sample_rate, "field 'sampleRate'", MaterialSpinner.class);
        target.bufferSize = Utils.findRequiredViewAsType(source, R.id.buffer_size, "field 'bufferSize'", MaterialEditText.class);
        target.bufferOverlapSize = Utils.findRequiredViewAsType(source, R.id.buffer_overlap_size, "field 'bufferOverlapSize'", MaterialEditText.class);
        View view;
        // One lookup serves both the okButton field and its click handler, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onSelectButtonClicked'");
        target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", AppCompatTextView.class);
        okButtonViewId = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on OK does not call
        // the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectButtonClicked();
            }
        });
        // Cancel is bound the same way and only closes the dialog.
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClicked'");
        target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", AppCompatTextView.class);
        cancelButtonViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClicked();
            }
        });
        // The try button runs the hard check and writes its result to statusText.
        view = Utils.findRequiredView(source, R.id.try_button, "field 'tryButton' and method 'tryButtonClick'");
        target.tryButton = Utils.castView(view, R.id.try_button, "field 'tryButton'", AppCompatTextView.class);
        tryButtonViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tryButtonClick();
            }
        });
        // The system button selects the device sample rate in the spinner.
        view = Utils.findRequiredView(source, R.id.system_button, "field 'systemButton' and method 'systemSampleRateClick'");
        target.systemButton = Utils.castView(view, R.id.system_button, "field 'systemButton'", AppCompatTextView.class);
        systemButtonViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.systemSampleRateClick();
            }
        });
        // The min button fills in the computed minimum buffer size.
        view = Utils.findRequiredView(source, R.id.min_button, "field 'minButton' and method 'minimumBufferSizeClick'");
        target.minButton = Utils.castView(view, R.id.min_button, "field 'minButton'", AppCompatTextView.class);
        minButtonViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.minimumBufferSizeClick();
            }
        });
        // The optimize button fills both buffer size and sample rate.
        view = Utils.findRequiredView(source, R.id.optimize_button, "field 'optimizeButton' and method 'optimizeButtonClick'");
        target.optimizeButton = Utils.castView(view, R.id.optimize_button, "field 'optimizeButton'", AppCompatTextView.class);
        optimizeButtonViewId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optimizeButtonClick();
            }
        });
        // statusText has no click handler; it only shows the result of the try check.
        target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    }

    @Override
    public void unbind() {
        SoundSettingsDialog target = this.target;
        // Calling unbind() twice throws here instead of failing on the already-cleared view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so this binding no longer holds the dialog.
        this.target = null;

        target.soundLevel = null;
        target.soundProcessingType = null;
        target.sampleRate = null;
        target.bufferSize = null;
        target.bufferOverlapSize = null;
        target.okButton = null;
        target.cancelButton = null;
        target.tryButton = null;
        target.systemButton = null;
        target.minButton = null;
        target.optimizeButton = null;
        target.statusText = null;

        // Listeners are removed so the button views stop calling into the dialog after unbinding.
        okButtonViewId.setOnClickListener(null);
        okButtonViewId = null;
        cancelButtonViewId.setOnClickListener(null);
        cancelButtonViewId = null;
        tryButtonViewId.setOnClickListener(null);
        tryButtonViewId = null;
        systemButtonViewId.setOnClickListener(null);
        systemButtonViewId = null;
        minButtonViewId.setOnClickListener(null);
        minButtonViewId = null;
        optimizeButtonViewId.setOnClickListener(null);
        optimizeButtonViewId = null;
    }
}
