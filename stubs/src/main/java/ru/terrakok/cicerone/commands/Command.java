// Stand-in for the Cicerone 5.x navigation library (ru.terrakok.cicerone.commands): one step a
// navigator carries out.
package ru.terrakok.cicerone.commands;

public interface Command {
}
