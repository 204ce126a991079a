/*
 * Sets the context field of a BillingException from one provider. injectMembers asks the provider
 * on each call, while the static injectContext assigns a given Context directly.
 */
package drabetia.phoenix.view.mainnew.billing;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingException_MembersInjector implements MembersInjector<BillingException> {
  private final Provider<Context> contextProvider;

  public BillingException_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BillingException> create(Provider<Context> contextProvider) {
    return new BillingException_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BillingException instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(BillingException instance, Context context) {
    instance.context = context;
  }
}
