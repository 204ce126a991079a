/*
 * Supplies SubscriptionActivity's billingInteractor field through Dagger. The injector holds a
 * Provider and, on each injectMembers call, takes one instance from it and assigns it to the
 * activity. The static injectBillingInteractor does only the assignment and writes the
 * package-visible field directly. create wraps a given provider in a new injector.
 */
package drabetia.phoenix.view.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  public SubscriptionActivity_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<BillingInteractor> billingInteractorProvider) {
    return new SubscriptionActivity_MembersInjector(billingInteractorProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // get() is called on every injection, so whether activities share one interactor depends on
    // the provider's scope.
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectBillingInteractor(SubscriptionActivity instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
