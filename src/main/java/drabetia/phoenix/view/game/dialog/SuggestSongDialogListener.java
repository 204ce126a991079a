/*
 * Callback that receives the song name typed in SuggestSongDialog.
 */
package drabetia.phoenix.view.game.dialog;

public interface SuggestSongDialogListener {

    void send(StringBuilder songNameBuilder);

}
