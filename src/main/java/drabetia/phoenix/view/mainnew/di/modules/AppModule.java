/*
 * Dagger module that binds the App instance as the graph's Context and its Resources, and builds
 * Firebase Analytics and the network receiver from those bindings, once per component.
 */
package drabetia.phoenix.view.mainnew.di.modules;

import android.content.Context;
import android.content.res.Resources;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.Provides;

import javax.inject.Singleton;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.interactor.NetworkStateChangeInteractor;
import drabetia.phoenix.view.mainnew.utils.NetworkChangeReceiver;

/**
 * Binds the application itself: its context, its resources, and what is built from them.
 */
@dagger.Module
public class AppModule {

    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Context provideContext() {
        // This is the application and not an activity, so singletons that keep this Context hold
        // no screen alive.
        return app;
    }

    @Provides
    @Singleton
    Resources provideResources() {
        return app.getResources();
    }

    @Provides
    @Singleton
    FirebaseAnalytics firebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    @Provides
    @Singleton
    NetworkChangeReceiver provideNetworkChangeReceiver(NetworkStateChangeInteractor interactor) {
        return new NetworkChangeReceiver(interactor);
    }
}
