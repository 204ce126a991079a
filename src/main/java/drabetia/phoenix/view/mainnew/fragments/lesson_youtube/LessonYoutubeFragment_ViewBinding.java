/*
 * Binds the YouTube player view and the close button from the fragment's inflated layout. The
 * constructor looks both up, stores the player in the fragment's field and installs a click
 * listener that calls onBtnCloseClicked. unbind reverses each of these steps.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.smaato.sdk.R;

public class LessonYoutubeFragment_ViewBinding implements Unbinder {
  private LessonYoutubeFragment target;

  private View view2131361985;

  public LessonYoutubeFragment_ViewBinding(final LessonYoutubeFragment target, View source) {
    this.target = target;

    View view;
    target.youtubePlayer = Utils.findRequiredViewAsType(source, 2131363423, "field 'youtubePlayer'", YouTubePlayerView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onBtnCloseClicked'");
    view2131361985 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LessonYoutubeFragment target = this.target;
    // unbind can succeed only once. A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youtubePlayer = null;

    view2131361985.setOnClickListener(null);
    view2131361985 = null;
  }
}
