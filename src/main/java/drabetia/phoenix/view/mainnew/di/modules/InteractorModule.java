/*
 * Dagger module that builds the network-state and billing interactors with their no-argument
 * constructors. @Singleton makes the owning component keep one of each.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import drabetia.phoenix.view.mainnew.interactor.BillingInteractor;
import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;

@dagger.Module
public class InteractorModule {

    @Provides
    @Singleton
    NetworkStateChangeInteractor provideNetworkStateChangeInteractor() {
        return new NetworkStateChangeInteractor();
    }

    @Provides
    @Singleton
    BillingInteractor provideBillingInteractor() {
        return new BillingInteractor();
    }
}
