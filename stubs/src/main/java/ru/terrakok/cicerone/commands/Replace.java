// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone.commands).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Puts the screen in place of the current one. */
public class Replace implements Command {

    private final Screen screen;

    public Replace(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
