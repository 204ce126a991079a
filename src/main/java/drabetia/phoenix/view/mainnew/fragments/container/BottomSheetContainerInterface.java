/*
 * View contract the presenter uses to toggle the pro button and re-check purchases.
 */
package drabetia.phoenix.view.mainnew.fragments.container;

public interface BottomSheetContainerInterface {
	void showProButton(boolean isShow);

	void checkPurchases();
}
