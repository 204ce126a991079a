/*
 * Shows the current user's name, vote count and either the avatar or initials, and offers edit,
 * buy-votes, back and sign-out actions. initGUI subscribes to UserRepository.liveUser for the
 * view's lifecycle and keeps the latest non-null user in currentUser for the analytics events.
 * Each action goes to parentFragment when newInstance supplied one, otherwise to the hosting
 * VotingActivity. Sign-out runs onExitProfile and then clears the repository user inside the
 * callback given to signOut.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class ProfileFragment extends Fragment {

    private View root;
    private TextView userNameFull;
    private TextView userNameShort;
    private CircleImageView userPreview;
    private TextView amountOfVoice;
    private LinearLayout exitProfile;
    private LinearLayout payVotes;
    private TextView edit;
    /**
     * Latest non-null user from the live data; it stays null until the first emission, and until
     * then the analytics calls in the click handlers are skipped.
     */
    private User currentUser;
    private ImageButton btnBack;
    private VotingFragment parentFragment;

    public ProfileFragment() {
    }

    public static ProfileFragment newInstance(VotingFragment f) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.parentFragment = f;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.profile_fragment, container, false);
        // ButterKnife is bound, but every view below is still looked up by hand.
        ButterKnife.bind(this, root);
        initGUI(root);
        return root;
    }

    private void initGUI(View root) {
        amountOfVoice = root.findViewById(R.id.amount_of_voice);
        btnBack = root.findViewById(R.id.btn_back);
        payVotes = root.findViewById(R.id.pay_votes);
        exitProfile = root.findViewById(R.id.exit_profile);
        edit = root.findViewById(R.id.edit);
        userNameFull = root.findViewById(R.id.user_name);
        userNameShort = root.findViewById(R.id.user_name_short);
        userPreview = root.findViewById(R.id.user_profile);
        // A null emission is ignored, so the previous user's details stay on screen.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                currentUser = user;
                amountOfVoice.setText(String.valueOf(user.getVotes()));
                userNameFull.setText(user.getName());
                String userAvatar = user.getAvatar();
                String userName = user.getName();
                // Initials are hidden first and shown again only in the no-avatar branch, so
                // switching to an avatar doesn't leave stale initials over the image.
                userNameShort.setVisibility(View.INVISIBLE);
                if (userAvatar == null || userAvatar.isEmpty()) {
                    if (getActivity() != null) {
                        userPreview.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_preview_empty));
                    }
                    userNameShort.setText(VotingHelper.getShortName(userName));
                    userNameShort.setVisibility(View.VISIBLE);
                } else {
                    if (getActivity() != null) {
                        // The avatar is loaded at a fixed 600×600 size and is skipped entirely
                        // when the fragment is detached.
                        Glide.with(getActivity()).load(userAvatar).apply(new RequestOptions()
                                .override(600, 600))
                                .into(userPreview);
                    }
                }
            }
        });

        btnBack.setOnClickListener(view -> {
            if (parentFragment != null) {
                parentFragment.onBackPressed();
            } else {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        edit.setOnClickListener(view -> {
            if (currentUser != null) {
                AnalyticEvents.getInstance().sendClickOnEditProfile(currentUser.getEmail(), currentUser.getName());
            }
            // The activity route is taken only when there is no parent fragment, and the cast
            // assumes the host is a VotingActivity.
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openProfileEditingFragment();
            } else {
                parentFragment.openProfileEditingFragment();
            }
        });

        payVotes.setOnClickListener(view -> {
            AnalyticEvents.getInstance().sendClickOnBuyVote(AnalyticEvents.ClickOnBuyVotePlace.profile);
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openBuyingVotesFragment();
            } else {
                parentFragment.openBuyingVotesFragment();
            }
        });

        exitProfile.setOnClickListener(view -> {
            if (currentUser != null) {
                AnalyticEvents.getInstance().sendClickLogout(currentUser.getEmail());
            }
            // Inside the signOut callback the exit screen change runs before the repository user
            // is cleared.
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).signOut(() -> {
                    ((VotingActivity) getActivity()).onExitProfile();
                    UserRepository.getInstance().exitUser();
                });
            } else {
                parentFragment.signOut(() -> {
                    parentFragment.onExitProfile();
                    UserRepository.getInstance().exitUser();
                });
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
