/*
 * Lifecycle hooks the container fragment calls on its presenter.
 */
package drabetia.phoenix.view.mainnew.fragments.container;

public interface BottomSheetContainerPresenterInterface {
	void viewCreated();
	void onDestroy();
}
