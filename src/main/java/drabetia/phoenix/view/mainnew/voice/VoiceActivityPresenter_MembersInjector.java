/*
 * Fills VoiceActivityPresenter's router field for Dagger: injectMembers takes a Router from the
 * provider on each call and hands it to injectRouter, which writes the package-private field
 * directly.
 */
package drabetia.phoenix.view.mainnew.voice;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class VoiceActivityPresenter_MembersInjector implements MembersInjector<VoiceActivityPresenter> {
    private final Provider<Router> routerProvider;

    public VoiceActivityPresenter_MembersInjector(Provider<Router> routerProvider) {
        this.routerProvider = routerProvider;
    }

    /**
     * Static factory that has the same effect as calling the constructor with the same provider.
     */
    public static MembersInjector<VoiceActivityPresenter> create(Provider<Router> routerProvider) {
        return new VoiceActivityPresenter_MembersInjector(routerProvider);
    }

    @Override
    public void injectMembers(VoiceActivityPresenter instance) {
        injectRouter(instance, routerProvider.get());
    }

    public static void injectRouter(VoiceActivityPresenter instance, Router router) {
        instance.router = router;
    }
}
