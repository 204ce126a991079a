/*
 * Single callback taking an int state, which YoutubeLayoutStateChangedReceiver forwards from a
 * broadcast.
 */
package drabetia.phoenix.view.broadcast;

public interface OnYoutubeLayoutStateChangedListener {
    void onStateChanged(int state);
}
