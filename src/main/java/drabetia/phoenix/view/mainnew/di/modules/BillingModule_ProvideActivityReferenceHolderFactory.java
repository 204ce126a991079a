/*
 * Supplies an ActivityReferenceHolder to Dagger by calling
 * BillingModule.provideActivityReferenceHolder through a chain of get, provideInstance and
 * proxyProvideActivityReferenceHolder. The factory keeps no cached value, so each get asks the
 * module again.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import drabetia.phoenix.view.mainnew.billing.ActivityReferenceHolder;

public final class BillingModule_ProvideActivityReferenceHolderFactory implements Factory<ActivityReferenceHolder> {
  private final BillingModule module;

  public BillingModule_ProvideActivityReferenceHolderFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public ActivityReferenceHolder get() {
    return provideInstance(module);
  }

  public static ActivityReferenceHolder provideInstance(BillingModule module) {
    return proxyProvideActivityReferenceHolder(module);
  }

  public static BillingModule_ProvideActivityReferenceHolderFactory create(BillingModule module) {
    return new BillingModule_ProvideActivityReferenceHolderFactory(module);
  }

  public static ActivityReferenceHolder proxyProvideActivityReferenceHolder(BillingModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so get never hands out null.
    return Preconditions.checkNotNull(instance.provideActivityReferenceHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
