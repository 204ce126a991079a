// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone.commands).
package ru.terrakok.cicerone.commands;

/** Closes the current screen. */
public class Back implements Command {
}
