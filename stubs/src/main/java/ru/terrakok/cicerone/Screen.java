// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone), which the registry
// doesn't serve: the base class of a navigation target.
package ru.terrakok.cicerone;

/**
 * A place the app can navigate to. Its key names it in a navigator's back stack; by default the
 * key is the class name, so two screens of one class share a key.
 */
public abstract class Screen {

    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
