/*
 * Declares an empty class with no fields or methods.
 */
package drabetia.phoenix.view.game.utils;

public class WordsSizeOfNote {
}
