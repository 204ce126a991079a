/*
 * Fills the two @Inject fields of BottomSheetContainerPresenter from Dagger providers.
 * injectMembers asks each provider for a value on every call and assigns the package-private
 * fields directly, which is why those fields cannot be private. The static inject methods set one
 * field at a time.
 */
package drabetia.phoenix.view.mainnew.fragments.container;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor;

public final class BottomSheetContainerPresenter_MembersInjector implements MembersInjector<BottomSheetContainerPresenter> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider;

  public BottomSheetContainerPresenter_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
    this.lessonsProgressInteractorProvider = lessonsProgressInteractorProvider;
  }

  public static MembersInjector<BottomSheetContainerPresenter> create(
      Provider<BillingInteractor> billingInteractorProvider,
      Provider<LessonsProgressInteractor> lessonsProgressInteractorProvider) {
    // Static factory equivalent to the constructor, taking the providers in the same order.
    return new BottomSheetContainerPresenter_MembersInjector(billingInteractorProvider, lessonsProgressInteractorProvider);
  }

  @Override
  public void injectMembers(BottomSheetContainerPresenter instance) {
    // The billing interactor is fetched first. The presenter's constructor subscribes to both
    // interactors only after this method returns.
    injectBillingInteractor(instance, billingInteractorProvider.get());
    injectLessonsProgressInteractor(instance, lessonsProgressInteractorProvider.get());
  }

  public static void injectBillingInteractor(BottomSheetContainerPresenter instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }

  public static void injectLessonsProgressInteractor(BottomSheetContainerPresenter instance,
      LessonsProgressInteractor lessonsProgressInteractor) {
    instance.lessonsProgressInteractor = lessonsProgressInteractor;
  }
}
