/*
 * Presenter for the container fragment: it gets its interactors injected, registers itself as
 * their listener, and exposes the device's billing paid flag as LiveData for the view to observe.
 * viewCreated hands control back to the view's checkPurchases. A successful purchase hides the pro
 * button, and onDestroy unregisters from both interactors.
 */
package drabetia.phoenix.view.mainnew.fragments.container;

import androidx.lifecycle.LiveData;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import ru.sollenix.drabetia.modules.Billing;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.billing.BillingException;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;

public class BottomSheetContainerPresenter implements BottomSheetContainerPresenterInterface, LessonsProgressInteractor.LessonsProgressInteractorListener, BillingInteractorListener {

	private BottomSheetContainerInterface view;

	@Inject
	LessonsProgressInteractor lessonsProgressInteractor;
	@Inject
	BillingInteractor billingInteractor;

	private Billing mBilling;

	private Disposable disposable;

	BottomSheetContainerPresenter(BottomSheetContainerInterface view) {
		this.view = view;
		// Injection must run before the subscribe calls, since both interactor fields are null
		// until then.
		App.getInjectionManager().getLessonsComponent().inject(this);
		billingInteractor.subscribe(this);
		lessonsProgressInteractor.subscribe(this);
		initBilling();
	}

	private void initBilling() {
		mBilling = App.getInstance().getBillingForDevice();
	}

	@Override
	public void viewCreated() {
		view.checkPurchases();
	}

	/**
	 * Delegates to the billing object that initBilling sets in the constructor.
	 */
	public LiveData<Boolean> getLivePaid() {
		return mBilling.getLivePaid();
	}

	@Override
	public void onLessonFinished() {

	}

	@Override
	public void onProgressChanged() {

	}

	@Override
	public void onSuccessPurchase() {
		// Passing true hides the pro button, matching what checkPurchases does for a paid user.
		view.showProButton(true);
	}

	@Override
	public void onDestroy() {
		lessonsProgressInteractor.unsubscribe(this);
		billingInteractor.unsubscribe(this);
		if (disposable != null) {
			disposable.dispose();
		}
	}

	@Override
	public void onBillingError(BillingException e) {
	}
}
