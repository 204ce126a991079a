/*
 * An empty class that declares no fields or methods.
 */
package drabetia.phoenix.view.game;

public class ItemTextSong {
}
