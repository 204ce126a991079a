/*
 * Supplies one AdsManager per AppComponent, built from the graph's Context binding.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import drabetia.phoenix.view.mainnew.ads.AdsManager;

@dagger.Module
public class AdsModule {

    @Provides
    @Singleton
    AdsManager provideAdsManager(Context context) {
        return new AdsManager(context);
    }
}
