// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone): passes the router's
// commands to the navigator, holding them while no navigator is set.
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

class CommandBuffer implements NavigatorHolder {

    private Navigator navigator;
    private final Queue<Command[]> pending = new ArrayDeque<>();

    @Override
    public synchronized void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (!pending.isEmpty() && this.navigator != null) {
            this.navigator.applyCommands(pending.poll());
        }
    }

    @Override
    public synchronized void removeNavigator() {
        navigator = null;
    }

    synchronized void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
