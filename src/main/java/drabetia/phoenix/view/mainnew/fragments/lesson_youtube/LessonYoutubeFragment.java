/*
 * Shows one YouTube video for a lesson, with a close button. newInstance stores the video id in
 * the arguments, and providePresenter reads it back to build the presenter. On the first view
 * attach the presenter calls initVideo, which cues the video once the player is ready. The player
 * view observes the fragment lifecycle between onCreateView and onDestroyView, and the close
 * button is routed to the presenter, which exits through its router.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase;

public class LessonYoutubeFragment extends FragmentBase implements LessonYoutubeView {

  @InjectPresenter
  LessonYoutubePresenter presenter;

  private static final String YOUTUBE_VIDEO_ID = "YOUTUBE_VIDEO_ID";

  @BindView(R.id.youtube_player)
  YouTubePlayerView youtubePlayer;

  public static LessonYoutubeFragment newInstance(String youtubeVideoId) {
    Bundle bundle = new Bundle();
    bundle.putString(YOUTUBE_VIDEO_ID, youtubeVideoId);

    LessonYoutubeFragment fragment = new LessonYoutubeFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int provideLayoutResId() {
    return R.layout.fragment_lesson_youtube;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Relies on super.onCreateView having bound youtubePlayer. As a lifecycle observer, the player
    // follows the fragment's lifecycle events.
    getLifecycle().addObserver(youtubePlayer);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removed so the lifecycle no longer refers to a player view from the destroyed hierarchy. A
    // new view is registered again in onCreateView.
    getLifecycle().removeObserver(youtubePlayer);
  }

  @Override
  public void initVideo(String videoId) {

    youtubePlayer.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
      @Override
      public void onReady(YouTubePlayer youTubePlayer) {
        // cueVideo loads the video at second 0 without starting playback. The call waits inside
        // onReady because the player cannot act on commands before it reports ready.
        youTubePlayer.cueVideo(videoId, 0);
      }
    });
  }

  @OnClick(R.id.btnClose) public void onBtnCloseClicked() {
    presenter.onButtonCloseClicked();
  }

  @ProvidePresenter
  LessonYoutubePresenter providePresenter() {
    Bundle arguments = getArguments();
    String youtubeId = "";
    if (arguments != null) {
      youtubeId = getArguments().getString(YOUTUBE_VIDEO_ID, "");
    }
    // The empty check covers missing arguments and a missing id. newInstance("") and
    // newInstance(null) both end here, since getString with a default returns "" for a null value.
    if (youtubeId.isEmpty())
      throw new IllegalArgumentException("You need to provide YoutubeId to fragment");
    return new LessonYoutubePresenter(youtubeId);
  }
}
