/*
 * Assigns the fragment's youtubePlayerView field from the view with id youtube_player_view in the
 * given root, and sets it back to null on unbind. ButterKnife.bind in the fragment's onCreateView
 * creates the instance, and the fragment's onDestroyView calls unbind.
 */
package drabetia.phoenix.view.main.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;

public class YoutubePlayerFragment_ViewBinding implements Unbinder {
  private YoutubePlayerFragment target;

  public YoutubePlayerFragment_ViewBinding(YoutubePlayerFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted field name is used in that
    // error message.
    target.youtubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youtubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  public void unbind() {
    YoutubePlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind reach the exception above.
    this.target = null;

    target.youtubePlayerView = null;
  }
}
