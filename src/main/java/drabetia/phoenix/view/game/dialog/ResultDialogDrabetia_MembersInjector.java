/*
 * Supplies ResultDialogDrabetia's billingInteractor field. Each injectMembers call asks the stored
 * Provider for a BillingInteractor and assigns it directly to the package-visible field. The
 * static injectBillingInteractor performs the same assignment with a value passed in by the
 * caller.
 */
package drabetia.phoenix.view.game.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;

public final class ResultDialogDrabetia_MembersInjector implements MembersInjector<ResultDialogDrabetia> {
  private final Provider<BillingInteractor> billingInteractorProvider;

  public ResultDialogDrabetia_MembersInjector(
      Provider<BillingInteractor> billingInteractorProvider) {
    this.billingInteractorProvider = billingInteractorProvider;
  }

  public static MembersInjector<ResultDialogDrabetia> create(
      Provider<BillingInteractor> billingInteractorProvider) {
    return new ResultDialogDrabetia_MembersInjector(billingInteractorProvider);
  }

  @Override
  public void injectMembers(ResultDialogDrabetia instance) {
    injectBillingInteractor(instance, billingInteractorProvider.get());
  }

  public static void injectBillingInteractor(ResultDialogDrabetia instance,
      BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
