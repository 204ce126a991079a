package drabetia.phoenix.view.mainnew.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * The router and the navigator holder come from one Cicerone, so commands sent to the router reach
 * the navigator an activity sets on the holder.
 */
@dagger.Module
public class NavigationModule {

    private final Cicerone<Router> cicerone = Cicerone.create();

    @Provides
    @Singleton
    Router provideRouter() {
        return cicerone.getRouter();
    }

    @Provides
    @Singleton
    NavigatorHolder provideNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }
}
