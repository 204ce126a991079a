/*
 * Navigation screen that starts LessonYoutubeActivity for one video, passing the video id given to
 * the constructor.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import drabetia.phoenix.view.mainnew.fragments.lesson_youtube.LessonYoutubeActivity;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class LessonYoutubeScreen extends SupportAppScreen {

    private final String youtubeVideoId;


    public LessonYoutubeScreen(String videoId){
        this.youtubeVideoId = videoId;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        return this.getIntent(context);
    }

    private Intent getIntent(Context activity) {
        Intent intent = new Intent(activity, LessonYoutubeActivity.class);
        // The key is YOUTUBE_VIDEO_ID; the activity must read this exact string to get the id.
        intent.putExtra("YOUTUBE_VIDEO_ID", youtubeVideoId);
        return intent;
    }
}
