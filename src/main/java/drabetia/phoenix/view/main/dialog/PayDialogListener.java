package drabetia.phoenix.view.main.dialog;

/**
 * Receives the user's choice between buying and watching ads.
 */
public interface PayDialogListener {
    void buy();

    void watchAds();
}
