/*
 * Sets the fragment's billingInteractor field from a Provider. injectMembers asks the provider for
 * a value on each call and writes it through the static injectBillingInteractor, which callers can
 * also use directly. Writing the field from here requires it to be non-private.
 */
package drabetia.phoenix.view.game.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;

public final class SubscriptionDialogFragment_MembersInjector implements MembersInjector<SubscriptionDialogFragment> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  public SubscriptionDialogFragment_MembersInjector(Provider<BillingInteractor> billingInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<SubscriptionDialogFragment> create(Provider<BillingInteractor> billingInteractorProvider) {
    return new SubscriptionDialogFragment_MembersInjector(billingInteractorProvider);
  }

  @Override
  public void injectMembers(SubscriptionDialogFragment instance) {
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectBillingInteractor(SubscriptionDialogFragment instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
