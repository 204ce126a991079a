/*
 * Supplies a single ActivityReferenceHolder per AppComponent, created with its no-argument
 * constructor on first request.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import drabetia.phoenix.view.mainnew.billing.ActivityReferenceHolder;

@dagger.Module
public class BillingModule {

    @Provides
    @Singleton
    ActivityReferenceHolder provideActivityReferenceHolder() {
        return new ActivityReferenceHolder();
    }
}
