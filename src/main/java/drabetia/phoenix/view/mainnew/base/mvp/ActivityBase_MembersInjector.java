/*
 * Sets the navigatorHolder and activityReferenceHolder fields of an ActivityBase from two
 * providers held since construction. injectMembers fills both at once. Each static inject method
 * assigns one field, so a caller can inject a value it already holds.
 */
package drabetia.phoenix.view.mainnew.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.NavigatorHolder;

import drabetia.phoenix.view.mainnew.billing.ActivityReferenceHolder;

public final class ActivityBase_MembersInjector implements MembersInjector<ActivityBase> {
  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<ActivityReferenceHolder> activityReferenceHolderProvider;

  public ActivityBase_MembersInjector(Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ActivityReferenceHolder> activityReferenceHolderProvider) {
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.activityReferenceHolderProvider = activityReferenceHolderProvider;
  }

  public static MembersInjector<ActivityBase> create(
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<ActivityReferenceHolder> activityReferenceHolderProvider) {
    return new ActivityBase_MembersInjector(navigatorHolderProvider, activityReferenceHolderProvider);
  }

  @Override
  public void injectMembers(ActivityBase instance) {
    // Each call pulls a fresh value from each provider, navigatorHolder first. The provider's
    // scope decides whether that value is shared.
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectActivityReferenceHolder(instance, activityReferenceHolderProvider.get());
  }

  public static void injectNavigatorHolder(ActivityBase instance,
      NavigatorHolder navigatorHolder) {
    // A plain field assignment, so the target fields must stay visible within the package.
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectActivityReferenceHolder(ActivityBase instance,
      ActivityReferenceHolder activityReferenceHolder) {
    instance.activityReferenceHolder = activityReferenceHolder;
  }
}
