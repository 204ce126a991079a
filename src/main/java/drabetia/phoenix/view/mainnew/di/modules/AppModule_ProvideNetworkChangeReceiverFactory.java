/*
 * Provider for NetworkChangeReceiver: get() resolves a NetworkStateChangeInteractor, and the proxy
 * passes it to AppModule.provideNetworkChangeReceiver, rejecting a null result, so each receiver
 * is built around the interactor obtained at that call.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;
import drabetia.phoenix.view.mainnew.utils.NetworkChangeReceiver;

public final class AppModule_ProvideNetworkChangeReceiverFactory implements Factory<NetworkChangeReceiver> {

    private final AppModule module;
    private final Provider<NetworkStateChangeInteractor> interactorProvider;

    public AppModule_ProvideNetworkChangeReceiverFactory(AppModule module, Provider<NetworkStateChangeInteractor> interactorProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    /**
     * Every call reads the interactor provider again and calls the module again; nothing is kept
     * here.
     */
    @Override
    public NetworkChangeReceiver get() {
        return provideInstance(module, interactorProvider);
    }

    public static NetworkChangeReceiver provideInstance(AppModule module, Provider<NetworkStateChangeInteractor> interactorProvider) {
        return proxyProvideNetworkChangeReceiver(module, interactorProvider.get());
    }

    /**
     * Stores the module and provider only; the interactor is first requested in get().
     */
    public static AppModule_ProvideNetworkChangeReceiverFactory create(AppModule module,
                                                                       Provider<NetworkStateChangeInteractor> interactorProvider) {
        return new AppModule_ProvideNetworkChangeReceiverFactory(module, interactorProvider);
    }

    /**
     * Takes an interactor the caller already holds; a null receiver from the module raises
     * NullPointerException with the message below.
     */
    public static NetworkChangeReceiver proxyProvideNetworkChangeReceiver(AppModule instance,
                                                                          NetworkStateChangeInteractor interactor) {
        return Preconditions.checkNotNull(instance.provideNetworkChangeReceiver(interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
