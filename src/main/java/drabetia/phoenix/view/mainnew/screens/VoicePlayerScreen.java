/*
 * Navigation screen that starts VoicePlayerActivity and hands it the selected VoiceHitsModel as an
 * intent extra.
 */
package drabetia.phoenix.view.mainnew.screens;

import android.content.Context;
import android.content.Intent;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;

import drabetia.phoenix.view.mainnew.fragments.player.VoicePlayerActivity;
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen;

public class VoicePlayerScreen extends SupportAppScreen {

    private VoiceHitsModel item;

    public VoicePlayerScreen(VoiceHitsModel item){
        this.item = item;
    }

    @Override
    public Intent getActivityIntent(Context context) {
        return this.getIntent(context);
    }

    private Intent getIntent(Context activity) {
        Intent intent = new Intent(activity, VoicePlayerActivity.class);
        // The whole model object goes under the key YOUTUBE_VIDEO_LINK; using this putExtra
        // overload needs VoiceHitsModel to be Parcelable or Serializable.
        intent.putExtra("YOUTUBE_VIDEO_LINK", item);
        return intent;
    }
}
