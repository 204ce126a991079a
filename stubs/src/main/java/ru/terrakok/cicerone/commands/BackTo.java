// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone.commands).
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Goes back to the screen in the back stack; a null screen means the root. */
public class BackTo implements Command {

    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
