/*
 * Plays one YouTube video inside a fragment and pauses it when a broadcast reports that the
 * YouTube layout went full size. newInstance stores the video id in the arguments. onCreateView
 * reads the id, binds the player view and adds a listener that cues the video once the player is
 * ready. The player view observes the fragment's lifecycle and is released in onDestroyView. A
 * receiver created in onCreateView is registered in onResume and unregistered in onPause, and it
 * calls onStateChanged.
 */
package drabetia.phoenix.view.main.fragments;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.broadcast.OnYoutubeLayoutStateChangedListener;
import drabetia.phoenix.view.broadcast.YoutubeLayoutStateChangedReceiver;

public class YoutubePlayerFragment extends Fragment  implements OnYoutubeLayoutStateChangedListener {

    /**
     * Returned by ButterKnife.bind and used in onDestroyView to clear the bound field; a second
     * unbind without a new bind throws.
     */
    Unbinder unbinder;

    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youtubePlayerView;

    private View rootView;
    private String youtubeVideoId;
    /**
     * Null until the player reports ready, so onStateChanged has to check it.
     */
    private YouTubePlayer youtubePlayer;
    private YoutubeLayoutStateChangedReceiver receiver;

    /**
     * Fragments must be created here, because onCreateView dereferences getArguments() without a
     * null check.
     */
    public static YoutubePlayerFragment newInstance(String youtubeVideoId) {
        Bundle arguments = new Bundle();
        arguments.putString("YOUTUBE_VIDEO_ID", youtubeVideoId);
        YoutubePlayerFragment fragment = new YoutubePlayerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The view tree is dropped in onDestroyView, because the player view is released there,
        // so a return from the back stack inflates new views. The video id is read only once.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment_youtube_player, container, false);

            if (youtubeVideoId == null) {
                if (savedInstanceState != null) {
                    // The second argument is the fallback, so a saved state without the key still
                    // gets the id from the arguments.
                    youtubeVideoId = savedInstanceState.getString("YOUTUBE_VIDEO_ID", getArguments().getString("YOUTUBE_VIDEO_ID"));
                } else {
                    youtubeVideoId = getArguments().getString("YOUTUBE_VIDEO_ID");
                }
            }
        }

        // Binding runs on every call, because onDestroyView unbinds and clears youtubePlayerView.
        unbinder = ButterKnife.bind(this, rootView);

        // A new receiver is made on every onCreateView; onResume runs after this, so the receiver
        // exists before it is registered.
        receiver = new YoutubeLayoutStateChangedReceiver();
        receiver.setListener(this);

        initYoutubePlayer();
        return rootView;
    }

    private void initYoutubePlayer() {
        // This is the fragment's lifecycle, which outlives the view, so onDestroyView must remove
        // the observer again or a released view would keep receiving lifecycle events.
        getLifecycle().addObserver(youtubePlayerView);

        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Kept so that onStateChanged can pause playback later.
                YoutubePlayerFragment.this.youtubePlayer = youTubePlayer;
                // Cueing loads the video at second 0 without starting playback.
                youTubePlayer.cueVideo(youtubeVideoId, 0);
            }
        });
        youtubePlayerView.getPlayerUiController().showFullscreenButton(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and paired with onPause, so broadcasts with this action
        // reach onStateChanged only while the fragment is in the foreground.
        requireContext().registerReceiver(receiver, new IntentFilter("YOUTUBE_VIEW_STATE_CHANGED_BROADCAST_FILTER"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must match the registration in onResume, because unregistering a receiver that is not
        // registered throws.
        requireContext().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (youtubePlayerView != null) {
            getLifecycle().removeObserver(youtubePlayerView);
            youtubePlayerView.release();
        }
        // Sets youtubePlayerView to null, which is why onCreateView binds again on every call.
        unbinder.unbind();
        rootView = null;
    }

    @Override
    public void onStateChanged(int state) {
        // state 1: the youtube layout was switched to full size
        if (state == 1) {
            if (youtubePlayer != null) {
                // Playback stops when the layout goes full size; before onReady nothing is paused.
                youtubePlayer.pause();
            }
        }
    }
}
