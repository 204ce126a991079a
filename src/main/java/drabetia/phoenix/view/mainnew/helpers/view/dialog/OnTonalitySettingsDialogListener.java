/*
 * Callbacks the settings dialogs use to report being shown and dismissed.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog;

public interface OnTonalitySettingsDialogListener {
    void onShow();
    void onDismiss();
}
