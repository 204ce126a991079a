/*
 * Shows one song's voting details and its paged comment list, with vote, share, profile and back
 * actions, and sends navigation either to a parent VotingFragment or, when none is set, to the
 * hosting VotingActivity. The song comes from an activity-scoped SongCommentsViewModel, which also
 * owns the comments adapter, loads comments and calls back through ICommentsView. initGUI binds
 * the views, fills the song header and progress bars, then observes both the comment LiveData and
 * the user LiveData. Scrolling to the list's bottom asks the view model for the next page, and a
 * YouTube lookup runs on RxJava, held in a CompositeDisposable that is cleared when the view is
 * destroyed.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import ru.sollenix.drabetia.api.model.YoutubePresenter;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.DeepLinkManager;
import ru.sollenix.drabetia.utils.VotingInformationDialogBuilder;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.customView.CustomCircleProgress;
import ru.sollenix.drabetia.view.voting.customView.CustomLinearProgress;
import ru.sollenix.drabetia.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.drabetia.view.voting.interfaces.ICommentsView;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.repository.NumberOfVotes;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class SongCommentsFragment extends Fragment implements ICommentsView {
    private TextView nameCollectedSong, nameArtistCollectedSong, userNameShort, timeCollectedSong;
    private TextView txtSongName, txtArtistName, title;
    private CircleImageView previewCollectedSong, userPreview;
    private ImageView imgPreview;
    /**
     * Vote total from NumberOfVotes; used as the divisor when turning userCount into a percentage.
     */
    private int maxProgress;
    private int userCount;
    private SongForVotes song;
    private ConstraintLayout layoutCollectedSong, layoutYoutubeInfo;
    private Button btnVote;
    private ImageButton btnBack, btnProfile, btnShareSong;
    private View root;
    private CardView infoCard;
    private SongCommentsViewModel songCommentsViewModel;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * When null, vote, profile and back actions go to the hosting VotingActivity instead, and the
     * YouTube result is not opened.
     */
    private VotingFragment parentFragment;
    private FrameLayout profileBtnLayout;
    /**
     * Cached RecyclerView found by the scroll listener, so the child search runs only until it
     * succeeds.
     */
    private RecyclerView rvPagination = null;

    //views
    private CustomLinearProgress linearProgress;
    private ProgressBar progressBar;
    private RecyclerView listComments;
    private NestedScrollView contentLayout;
    private CustomCircleProgress circleProgress;

    /**
     * Signed-in, non-fake user from the live user stream, or null; used to decide whether voting
     * needs an authorization dialog first.
     */
    private User curUser;

    /**
     * parentFragment is set directly on the instance rather than through arguments; passing null
     * selects the activity-hosted mode.
     */
    public static SongCommentsFragment newInstance(VotingFragment parentFragment) {
        SongCommentsFragment fragment = new SongCommentsFragment();
        fragment.parentFragment = parentFragment;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Scoping to the activity lets this fragment read the song that another screen of the same
        // activity stored in the view model.
        songCommentsViewModel = ViewModelProviders.of(getActivity()).get(SongCommentsViewModel.class);

        root = inflater.inflate(R.layout.song_comments_fragment, container, false);

        // Read before initGUI, which uses song to fill the header and request comments.
        song = songCommentsViewModel.getSong();

        initGUI(root);

        hideKeyboard();

        return root;
    }

    /**
     * The activity branch opens the comment screen with no sign-in check here; the parent-fragment
     * branch shows the authorization dialog while curUser is null and only opens the comment
     * screen for a real user.
     */
    private void goToVote() {
        AnalyticEvents.getInstance().sendClickVoteSong(song.getName(), song.getArtist());

        if (getActivity() != null && parentFragment == null) {
            ((VotingActivity) getActivity()).openAddComment();
        } else {
            if (curUser == null) {
                new VotingInformationDialogBuilder(
                        VotingInformationDialogBuilder.InformationType.AUTHORIZATION_INFO,
                        getContext(),
                        UserRepository.getInstance().getUserVoices(),
                        new VotingInformationDialogBuilder.IVotingInformationDialogListener() {
                            @Override
                            public void auth() {
                                if (parentFragment != null) {
                                    parentFragment.signIn();
                                }
                            }

                            // Left empty, so the dialog's buy option does nothing from this
                            // screen.
                            @Override
                            public void buyVotes() {
                            }
                        }
                ).show();
            } else {
                parentFragment.openAddComment();
            }
        }
    }

    private void initGUI(View root) {
        contentLayout = root.findViewById(R.id.content_layout);
        previewCollectedSong = root.findViewById(R.id.preview_collected_song);
        nameCollectedSong = root.findViewById(R.id.name_collected_song);
        nameArtistCollectedSong = root.findViewById(R.id.name_artist_collected_song);
        timeCollectedSong = root.findViewById(R.id.time_collected_song);
        infoCard = root.findViewById(R.id.info_card);
        layoutCollectedSong = root.findViewById(R.id.layout_collected_song);
        layoutYoutubeInfo = root.findViewById(R.id.layout_youtube_info);
        // Tapping the YouTube block searches for the song and opens the first result through the
        // parent fragment.
        layoutYoutubeInfo.setOnClickListener(view -> openYoutube());

        title = root.findViewById(R.id.title_toolbar);

        btnVote = root.findViewById(R.id.btn_vote);
        btnVote.setOnClickListener(v -> goToVote());
        progressBar = root.findViewById(R.id.voting_progress);
        listComments = root.findViewById(R.id.list_comments);
        listComments.setLayoutManager(new LinearLayoutManager(getActivity()));
        circleProgress = root.findViewById(R.id.circle_progress);
        linearProgress = root.findViewById(R.id.linear_progress);
        imgPreview = root.findViewById(R.id.preview_song);
        txtArtistName = root.findViewById(R.id.txt_artist_name);
        txtSongName = root.findViewById(R.id.txt_song_name);
        btnShareSong = root.findViewById(R.id.btn_share_song);
        // Builds a deep link for the song's remote id and hands the resulting link to shareLink
        // with the current activity.
        btnShareSong.setOnClickListener(view ->
                DeepLinkManager.getInstance().createSongLink(
                        song.getSongRemoteId(),
                        s -> DeepLinkManager.getInstance().shareLink(s, requireActivity())
                )
        );

        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> {
            if (parentFragment != null) {
                parentFragment.onBackPressed();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Reads the repository's current user rather than curUser, so any non-null user, including
        // a fake one, opens the profile instead of sign-in.
        profileBtnLayout = root.findViewById(R.id.profile_btn_layout);
        profileBtnLayout.setOnClickListener(view -> {
            User user = UserRepository.getInstance().getUser();
            if (getActivity() != null && parentFragment == null) {
                if (user == null) {
                    ((VotingActivity) getActivity()).signIn();
                } else {
                    ((VotingActivity) getActivity()).openProfileFragment();
                }

            } else {
                if (user == null) {
                    parentFragment.signIn();
                } else {
                    parentFragment.openProfileFragment();
                }
            }
        });
        userPreview = root.findViewById(R.id.user_preview);
        userNameShort = root.findViewById(R.id.user_name_short);
        btnProfile = root.findViewById(R.id.btn_profile);
        // Clicks are taken by profileBtnLayout around this button.
        btnProfile.setClickable(false);

        maxProgress = NumberOfVotes.getInstance().getCount();
        userCount = 0;

        // With no song the header, progress bars and comment observer are skipped, and no comments
        // are requested.
        if (song != null) {
            maxProgress = NumberOfVotes.getInstance().getCount();
            userCount = song.getUserCount();
            // For example 30 user votes out of 120 gives a progress of 25.
            final int progress = getProgress(maxProgress, userCount);

            setTitleToolbar();

            String name = song.getName();
            String artistName = song.getArtist();

            nameCollectedSong.setText(name);
            nameArtistCollectedSong.setText(artistName);

            txtSongName.setText(name);
            txtArtistName.setText(artistName);

            circleProgress.setProgress(progress);
            linearProgress.setProgress(progress);

            if (song.getImage() != null && !song.getImage().isEmpty()) {
                Glide.with(getActivity())
                        .load(song.getImage())
                        .apply(new RequestOptions()
                                .placeholder(getActivity().getResources().getDrawable(R.drawable.preview_song))
                                .override(600, 600))
                        .into(imgPreview);

                Glide.with(getActivity())
                        .load(song.getImage())
                        .apply(new RequestOptions()
                                .placeholder(getActivity().getResources().getDrawable(R.drawable.preview_song))
                                .override(600, 600))
                        .into(previewCollectedSong);
            }

            // The list stays hidden behind the spinner until loading or emptyContent changes
            // visibility.
            listComments.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            songCommentsViewModel.liveComments().observe(getViewLifecycleOwner(), result -> {
                // A non-empty result is pushed into the shared adapter; null or an empty list
                // hides both list and spinner.
                if (result != null && !result.isEmpty()) {
                    songCommentsViewModel.updateAdapter(result);
                } else {
                    emptyContent();
                }
            });
        }

        listComments.setAdapter(songCommentsViewModel.getCommentsSongAdapter());

        // Registered before getComments so the loading and emptyContent callbacks reach this
        // fragment.
        songCommentsViewModel.setiCommentsView(this);
        if (song != null) {
            songCommentsViewModel.getComments(song.getSongRemoteId());
        }

        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), user -> {
            // A fake user is treated like no user: the generic profile button shows and curUser is
            // cleared.
            if (user != null && !user.isFake()) {
                curUser = user;
                String avatarImage = user.getAvatar();
                try {
                    if (avatarImage != null && !avatarImage.isEmpty()) {
                        Glide.with(getActivity())
                                .load(avatarImage)
                                .apply(new RequestOptions()
                                        .override(600, 600))
                                .into(userPreview);
                    } else {
                        // Initials come from the first letter of each space-separated word; "Anna
                        // Maria Lee" gives "AML", and empty pieces from repeated spaces are
                        // skipped.
                        String[] userNameArr = user.getName().split(" ");
                        String name = "";
                        for (String word : userNameArr) {
                            if (!word.equals(""))
                                name = name.concat(word.substring(0, 1));
                        }
                        userNameShort.setText(name);
                    }
                } catch (Exception e) {
                    Log.e(SongCommentsFragment.class.getSimpleName(), e.getMessage());
                }

                btnProfile.setVisibility(View.GONE);
                userPreview.setVisibility(View.VISIBLE);
                // Initials show only when there is no avatar URL for Glide to fill userPreview.
                userNameShort.setVisibility(avatarImage == null || avatarImage.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                curUser = null;
                btnProfile.setVisibility(View.VISIBLE);
                userPreview.setVisibility(View.GONE);
                userNameShort.setVisibility(View.GONE);
            }

            if (song != null) {
                // Re-run because the vote button's visibility depends on curUser, which has just
                // changed.
                setTitleToolbar();
            }
        });

        enablePagination(contentLayout, listComments);
    }

    private void hideKeyboard() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Collected songs show a fixed title and the collected header; others show a plural title with
     * the remaining vote count and the info card.
     */
    private void setTitleToolbar() {
        String titleVoice;
        if (song.isCollected()) {
            titleVoice = getString(R.string.voice_collected);
        } else {
            int count = song.getCountVote();
            titleVoice = getResources().getQuantityString(R.plurals.plurals_available_voice, count, count);
        }

        infoCard.setVisibility(song.isCollected() ? View.GONE : View.VISIBLE);
        layoutCollectedSong.setVisibility(song.isCollected() ? View.VISIBLE : View.GONE);

        title.setText(titleVoice);
        // INVISIBLE rather than GONE keeps the button's space in the layout; it hides only for a
        // collected song with a real signed-in user.
        btnVote.setVisibility(song.isCollected() && curUser != null && !curUser.isFake() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Integer arithmetic truncates: 7 of 30 gives 700 / 30 = 23. maxProgress must be non-zero or
     * the division throws ArithmeticException.
     */
    private int getProgress(int maxProgress, int userCount) {
        return userCount * 100 / maxProgress;
    }

    private void openYoutube() {
        String searchText = song.songSearchQuery();
        // The search runs on the IO scheduler and the result is delivered on the main thread;
        // failures are only reported to analytics.
        compositeDisposable.add(
                YoutubePresenter.getInstance().createYoutubeApi().getYoutubeResponse(searchText)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    if (parentFragment != null) {
                                        parentFragment.openYoutube(response.getVideoId());
                                    }
                                },
                                error -> AnalyticEvents.getInstance().sendingError(error.getMessage()))
        );
    }

    private void enablePagination(NestedScrollView contentLayout, RecyclerView listComments) {
        rvPagination = null;
        // The list is laid out inside the NestedScrollView, so paging is driven by the outer
        // scroll position instead of the RecyclerView's own scrolling.
        listComments.setNestedScrollingEnabled(false);

        contentLayout.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (rvPagination == null) {
                ViewGroup vg = (ViewGroup) contentLayout.getChildAt(0);
                // Walks the scroll content's children from last to index 1, matching by id; index
                // 0 is not checked.
                for (int i = vg.getChildCount() - 1; i > 0; i--) {
                    if (vg.getChildAt(i).getId() == listComments.getId()) {
                        rvPagination = (RecyclerView) vg.getChildAt(i);
                        break;
                    }
                }
            }

            // Fires only when the list's bottom edge lines up exactly with the viewport bottom;
            // for example bottom 2400, height 1800, scrollY 600 gives 0 and requests the next
            // page.
            if (rvPagination != null && rvPagination.getBottom() - (contentLayout.getHeight() + contentLayout.getScrollY()) == 0) {
                songCommentsViewModel.requestNextNotCollectedList();
            }
        });
    }

    @Override
    public void loading(boolean isLoading) {
        // Skipped when the fragment is detached, since getActivity would then be null.
        if (isAdded()) {
            // Posted to the UI thread, so the view model may call this from any thread.
            getActivity().runOnUiThread(() -> {
                progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                // The list is made visible whether loading starts or ends, replacing the INVISIBLE
                // state set in initGUI.
                listComments.setVisibility(View.VISIBLE);
            });
        }
    }

    @Override
    public void emptyContent() {
        // INVISIBLE keeps the list and spinner occupying their space in the layout.
        listComments.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        // clear disposes any pending YouTube request so its callback cannot reach a destroyed
        // view, and leaves the container usable if the view is created again.
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
