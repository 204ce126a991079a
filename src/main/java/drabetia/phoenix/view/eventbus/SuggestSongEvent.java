/*
 * Has no fields or methods, so an instance conveys nothing beyond its type.
 */
package drabetia.phoenix.view.eventbus;

public class SuggestSongEvent {
}
