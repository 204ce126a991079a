// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone): what presenters call
// to navigate. Each call turns into commands for the navigator that is set at the time, or that
// is set next.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router {

    private final CommandBuffer commandBuffer = new CommandBuffer();

    NavigatorHolder getNavigatorHolder() {
        return commandBuffer;
    }

    private void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }

    /** Opens the screen on top of the current one. */
    public void navigateTo(Screen screen) {
        executeCommands(new Forward(screen));
    }

    /** Clears the back stack and puts the screen in place of the root. */
    public void newRootScreen(Screen screen) {
        executeCommands(new BackTo(null), new Replace(screen));
    }

    /** Clears the back stack; the first screen becomes the root and the rest open on top of it. */
    public void newRootChain(Screen... screens) {
        Command[] commands = new Command[screens.length + 1];
        commands[0] = new BackTo(null);
        for (int i = 0; i < screens.length; i++) {
            commands[i + 1] = i == 0 ? new Replace(screens[i]) : new Forward(screens[i]);
        }
        executeCommands(commands);
    }

    /** Puts the screen in place of the current one. */
    public void replaceScreen(Screen screen) {
        executeCommands(new Replace(screen));
    }

    /** Goes back to the given screen in the back stack, or to the root when it is null. */
    public void backTo(Screen screen) {
        executeCommands(new BackTo(screen));
    }

    /** Closes the current screen. */
    public void exit() {
        executeCommands(new Back());
    }
}
