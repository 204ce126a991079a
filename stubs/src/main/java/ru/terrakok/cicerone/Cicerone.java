// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone): makes a router and the
// navigator holder that receives its commands.
package ru.terrakok.cicerone;

public class Cicerone<T extends Router> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static Cicerone<Router> create() {
        return new Cicerone<>(new Router());
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getNavigatorHolder();
    }

    public T getRouter() {
        return router;
    }
}
