/*
 * Lets a signed-in user attach a comment and a number of votes to the song held by an
 * activity-scoped SongCommentsViewModel. The screen works either inside a VotingFragment
 * (parentFragment set) or directly in a VotingActivity, and every navigation action is sent to
 * whichever host applies. The user LiveData fills the avatar or initials and the vote balance, and
 * sets the seek bar's range. The seek bar's progress and that balance together decide whether the
 * vote button is enabled. Submitting hides the button behind a progress bar until the view model
 * reports success or failure.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.DeepLinkManager;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.CustomIndicatorSeekBar;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.OnSeekChangeListener;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.SeekParams;
import ru.sollenix.drabetia.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.drabetia.view.voting.interfaces.IAdd;
import ru.sollenix.drabetia.view.voting.interfaces.IThanksForVotingAlertDialog;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.utils.ThanksForVotingAlertDialog;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class AddingCommentFragment extends Fragment {

    private View root;
    private CircleImageView userPreview;
    private TextView userNameShort;
    private FrameLayout profileBtnLayout;
    private ImageButton btnProfile;
    private ImageButton btnBack;
    private MaterialButton btnVote;
    private CustomIndicatorSeekBar votesIndicator;
    private SongCommentsViewModel songCommentsViewModel;
    /**
     * Last vote balance seen from the user LiveData; stays 0 until a non-null user arrives.
     */
    private int userVotes = 0;
    private TextView txtBuy;
    private TextInputEditText editComment;
    private ProgressBar progressBar;
    /**
     * Null when the fragment is hosted directly by VotingActivity; the click handlers choose their
     * navigation target by testing it.
     */
    private VotingFragment parentFragment;
    private TextView amountVotes;

    public static AddingCommentFragment newInstance() {
        return new AddingCommentFragment();
    }

    /**
     * The parent is stored in a plain field, not in arguments, so a fragment re-created by the
     * system comes back with parentFragment null.
     */
    public static AddingCommentFragment newInstance(VotingFragment parentFragment) {
        AddingCommentFragment addingCommentFragment = new AddingCommentFragment();
        addingCommentFragment.parentFragment = parentFragment;
        return addingCommentFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Scoped to the activity, so any fragment of the same activity gets this same instance,
        // and getSong() here returns the song it holds.
        songCommentsViewModel = ViewModelProviders.of(requireActivity()).get(SongCommentsViewModel.class);
        root = inflater.inflate(R.layout.adding_comment_fragment, container, false);
        initGUI(root);
        return root;
    }

    /**
     * toggleSoftInput flips the keyboard's current state; nothing happens when the fragment is
     * detached.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void initGUI(View root) {

        txtBuy = root.findViewById(R.id.txt_buy);

        txtBuy.setOnClickListener(view1 -> {
            AnalyticEvents.getInstance().sendClickOnBuyVote(AnalyticEvents.ClickOnBuyVotePlace.voting);
            // The activity route is taken only when there is no parent fragment; with a parent the
            // else branch runs even if the activity is gone.
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openBuyingVotesFragment();
            } else {
                parentFragment.openBuyingVotesFragment();
            }
        });

        progressBar = root.findViewById(R.id.progress);
        amountVotes = root.findViewById(R.id.amount_count);
        editComment = root.findViewById(R.id.edit_comment);
        btnBack = root.findViewById(R.id.btn_back);
        btnVote = root.findViewById(R.id.btn_vote);

        // Hiding the button while the request runs stops repeated submissions; both callbacks
        // below bring it back.
        btnVote.setOnClickListener(v -> {
            btnVote.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            String comment = String.valueOf(editComment.getText());
            // The vote count sent is the seek bar's progress, bounded above by the user's balance
            // through setMax in the observer.
            int votes = votesIndicator.getProgress();
            songCommentsViewModel.addCommentToSong(comment, votes, new IAdd() {
                @Override
                public void addSuccess() {
                    progressBar.setVisibility(View.INVISIBLE);
                    btnVote.setVisibility(View.VISIBLE);
                    // Both dialog actions leave this screen, through the parent fragment's back
                    // handling when there is one, otherwise the activity's.
                    new ThanksForVotingAlertDialog(requireActivity(), new IThanksForVotingAlertDialog() {
                        @Override
                        public void clickClose() {
                            if (parentFragment != null) {
                                parentFragment.onBackPressed();
                            } else if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }

                        @Override
                        public void shareLink() {
                            // The link is built asynchronously; sharing and leaving the screen
                            // happen only once the callback delivers it.
                            DeepLinkManager.getInstance().createSongLink(songCommentsViewModel.getSong().getSongRemoteId(), link -> {
                                DeepLinkManager.getInstance().shareLink(link, requireActivity());
                                if (parentFragment != null) {
                                    parentFragment.onBackPressed();
                                } else if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            });
                        }
                    }).show();
                }

                @Override
                public void onFail(String msg) {
                    progressBar.setVisibility(View.INVISIBLE);
                    btnVote.setVisibility(View.VISIBLE);
                }
            });
        });

        btnBack.setOnClickListener(v -> {
            if (parentFragment != null) {
                parentFragment.onBackPressed();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        profileBtnLayout = root.findViewById(R.id.profile_btn_layout);

        // The user is read at click time, so a sign-in made after the screen opened leads to the
        // profile instead of sign-in.
        profileBtnLayout.setOnClickListener(v -> {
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
        // The button itself takes no clicks; profileBtnLayout's listener handles the tap.
        btnProfile.setClickable(false);
        votesIndicator = root.findViewById(R.id.votes_indicator);
        initSeekBar();


        // Bound to the view lifecycle, so updates stop when the view is destroyed, and a new
        // observer is added each time the view is re-created.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                String avatar = user.getAvatar();
                // The plural form follows the count; for example 5 votes picks the plurals_votes
                // form for 5 and formats 5 into it.
                String availableVotes = getResources().getQuantityString(R.plurals.plurals_votes, user.getVotes(), user.getVotes());
                amountVotes.setText(getResources().getString(R.string.available_votes) + " " + availableVotes);
                if ((avatar != null && !avatar.isEmpty())) {
                    RequestOptions requestOptions = new RequestOptions().override(600, 600);
                    Glide.with(getActivity()).load(avatar).apply(requestOptions).into(userPreview);
                } else {
                    // Initials are the first character of each space-separated word, e.g. "ab cd"
                    // gives "ac"; empty pieces from repeated spaces are skipped.
                    String[] words = user.getName().split(" ");
                    String result = "";
                    for (String w : words) {
                        if (!w.equals("")) {
                            result = result.concat(w.substring(0, 1));
                        }
                    }
                    userNameShort.setText(result);
                }
                btnProfile.setVisibility(View.GONE);
                userPreview.setVisibility(View.VISIBLE);
                userVotes = user.getVotes();

                // Defaults to one vote when the user has any; e.g. a balance of 0 leaves progress
                // 0, max 0 and the bar disabled.
                if (userVotes >= 1) {
                    votesIndicator.setProgress(1);
                } else {
                    votesIndicator.setProgress(0);
                }
                votesIndicator.setMin(0);
                votesIndicator.setMax(userVotes);
                votesIndicator.setEnabled(userVotes > 0);
                userNameShort.setVisibility(avatar != null && !avatar.isEmpty() ? View.GONE : View.VISIBLE);

            } else {
                btnProfile.setVisibility(View.VISIBLE);
                userPreview.setVisibility(View.GONE);
                userNameShort.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Voting is allowed only with at least one vote chosen and a positive balance.
     */
    private void setEnableBtn() {
        btnVote.setEnabled(votesIndicator.getProgress() > 0 && userVotes > 0);
    }

    private void initSeekBar() {

        // Makes the bar's vote display match its current progress before any seek event arrives.
        votesIndicator.setVoteProgress(votesIndicator.getProgress());

        votesIndicator.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Each seek updates the vote display and re-checks the button, since progress is
                // one of its two conditions.
                votesIndicator.setVoteProgress(seekParams.progress);
                setEnableBtn();
            }

            @Override
            public void onStartTrackingTouch(CustomIndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(CustomIndicatorSeekBar seekBar) {

            }
        });
        // On a first view creation userVotes is still 0 here, so the button starts disabled until
        // a seek event calls setEnableBtn again.
        setEnableBtn();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
