/*
 * Opens a YouTube video by sending an ACTION_VIEW intent for its watch URL to the system.
 */
package ru.sollenix.drabetia.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object YoutubeHelper {

    /**
     * videoId is placed into the URL unchanged. startActivity throws ActivityNotFoundException if
     * nothing handles the intent.
     */
    fun openYoutube(context: Context, videoId: String) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://www.youtube.com/watch?v=$videoId"
                    )
                )
            )
    }

}
