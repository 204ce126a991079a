// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone): what an activity
// implements to carry out navigation commands.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {

    /** Applies the commands in the given order. */
    void applyCommands(Command[] commands);
}
