package ru.sollenix.drabetia.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Links to a song of the vote, and sharing a text through the apps that take it.
 */
public class DeepLinkManager {

    private static final String SONG_LINK_BASE = "https://voting.example/song";
    private static final DeepLinkManager instance = new DeepLinkManager();

    public static DeepLinkManager getInstance() {
        return instance;
    }

    /** Gives the link to the song with this id: SONG_LINK_BASE?id=songId. */
    public void createSongLink(String songId, DeepLinkManagerCallback callback) {
        String link = Uri.parse(SONG_LINK_BASE).buildUpon()
                .appendQueryParameter("id", songId)
                .build()
                .toString();
        callback.onSuccessGetLink(link);
    }

    /** Offers the text to the apps that can send it. */
    public void shareLink(String link, Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
