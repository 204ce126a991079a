/*
 * Dagger members injector that fills App's three @Inject fields from providers. The constructor,
 * or create(), only keeps the providers; injectMembers reads each one and assigns the result
 * through the static inject methods, which can also be called on their own to set one field
 * directly.
 */
package drabetia.phoenix;

import dagger.MembersInjector;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;
import drabetia.phoenix.view.mainnew.utils.NetworkChangeReceiver;

public final class App_MembersInjector implements MembersInjector<App> {
    /**
     * Providers are kept for the injector's lifetime and are not called until injectMembers runs.
     */
    private final javax.inject.Provider<NetworkChangeReceiver> networkChangeReceiverProvider;

    private final javax.inject.Provider<NetworkStateChangeInteractor> networkStateChangeInteractorProvider;

    private final javax.inject.Provider<BillingInteractor> billingInteractorProvider;

    public App_MembersInjector(javax.inject.Provider<NetworkChangeReceiver> networkChangeReceiverProvider, javax.inject.Provider<NetworkStateChangeInteractor> networkStateChangeInteractorProvider, javax.inject.Provider<BillingInteractor> billingInteractorProvider) {
        this.networkChangeReceiverProvider = networkChangeReceiverProvider;
        this.networkStateChangeInteractorProvider = networkStateChangeInteractorProvider;
        this.billingInteractorProvider = billingInteractorProvider;
    }

    /**
     * Factory equivalent to the constructor; it takes the same three providers in the same order.
     */
    public static MembersInjector<App> create(javax.inject.Provider<NetworkChangeReceiver> networkChangeReceiverProvider, javax.inject.Provider<NetworkStateChangeInteractor> networkStateChangeInteractorProvider, javax.inject.Provider<BillingInteractor> billingInteractorProvider) {
        return new App_MembersInjector(networkChangeReceiverProvider, networkStateChangeInteractorProvider, billingInteractorProvider);
    }

    /**
     * Each call asks every provider for a value, so the provider scopes decide whether instances
     * are shared. The receiver is injected before the interactor.
     */
    @Override
    public void injectMembers(App instance) {
        injectNetworkChangeReceiver(instance, networkChangeReceiverProvider.get());
        injectNetworkStateChangeInteractor(instance, networkStateChangeInteractorProvider.get());
        injectBillingInteractor(instance, billingInteractorProvider.get());
    }

    /**
     * Writes the package-private field directly, which works because this class is in App's
     * package; passing null stores null.
     */
    public static void injectNetworkChangeReceiver(App instance, NetworkChangeReceiver networkChangeReceiver) {
        instance.networkChangeReceiver = networkChangeReceiver;
    }

    /**
     * Sets only the interactor; subscribing App to it is left to initInject() after injection.
     */
    public static void injectNetworkStateChangeInteractor(App instance, NetworkStateChangeInteractor networkStateChangeInteractor) {
        instance.networkStateChangeInteractor = networkStateChangeInteractor;
    }

    /**
     * Sets the interactor that initBilling() later passes to the Billing constructor.
     */
    public static void injectBillingInteractor(App instance, BillingInteractor billingInteractor) {
        instance.billingInteractor = billingInteractor;
    }
}
