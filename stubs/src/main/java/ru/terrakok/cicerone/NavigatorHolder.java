// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone): the slot an activity
// puts its navigator into while it is able to navigate.
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    /** Sets the navigator and applies at once every command that waited while none was set. */
    void setNavigator(Navigator navigator);

    /** From now on commands wait until a navigator is set again. */
    void removeNavigator();
}
