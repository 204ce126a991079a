/*
 * Callbacks PromoDialog calls for its buttons and for an accepted promo code.
 */
package drabetia.phoenix.view.game.dialog;

public interface PromoDialogListener {
    void onMonthFreeClicked();

    void onRepostClicked();

    void onInstagramClicked();

    void onVkClicked();
}
