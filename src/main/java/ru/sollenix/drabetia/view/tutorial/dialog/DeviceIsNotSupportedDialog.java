package ru.sollenix.drabetia.view.tutorial.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * The microphone can't be read with the stored sound settings. Its button runs onClose; dismiss()
 * alone does not.
 */
public class DeviceIsNotSupportedDialog {

    private final AlertDialog dialog;

    public DeviceIsNotSupportedDialog(Activity activity, Runnable onClose) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.range_device_not_supported_title)
                .setMessage(R.string.range_device_not_supported_message)
                .setPositiveButton(android.R.string.ok, (d, which) -> onClose.run())
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
