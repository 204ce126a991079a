/*
 * Shows a screen for buying votes. A seek bar picks how many to buy, each move asks the billing
 * repository for a price, and the price arrives through livePrice to relabel the pay button.
 * Paying passes the chosen count and this fragment as the callback, and a successful purchase
 * closes the screen. A profile badge follows UserRepository's live user, showing an avatar,
 * initials or a sign-in button, while a sale image follows the repository's sale flag.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.CustomIndicatorSeekBar;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.OnSeekChangeListener;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.SeekParams;
import ru.sollenix.drabetia.view.voting.interfaces.IBuyingVotesCallback;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class BuyingVotesFragment extends Fragment implements IBuyingVotesCallback {

    private Button btnPayment;
    private ImageButton btnBack;
    private TextView userNameShort;
    private ImageButton btnProfile;
    private FrameLayout contentBuy;
    private ImageView imgSale;
    /**
     * Set only by the one-argument newInstance; the no-argument one leaves it null, so every
     * handler uses the activity instead.
     */
    private VotingFragment parentFragment;
    private FrameLayout profileBtnLayout;
    private CircleImageView userPreview;
    private CustomIndicatorSeekBar votesIndicator;

    public static BuyingVotesFragment newInstance() {
        return new BuyingVotesFragment();
    }

    public static BuyingVotesFragment newInstance(VotingFragment parentFragment) {
        BuyingVotesFragment fragment = new BuyingVotesFragment();
        fragment.parentFragment = parentFragment;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.buying_votes_fragment, container, false);
        initGUI(root);
        return root;
    }

    private void initGUI(View root) {
        contentBuy = root.findViewById(R.id.content_buy);
        imgSale = root.findViewById(R.id.img_sale);

        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> goToBack());

        btnPayment = root.findViewById(R.id.btn_payment);
        // Pays for the seek bar position, not the displayed vote label, which is that position
        // multiplied by a coefficient.
        btnPayment.setOnClickListener(v -> LibApp.getBillingRepository().toPay(votesIndicator.getProgress(), this));

        profileBtnLayout = root.findViewById(R.id.profile_btn_layout);
        profileBtnLayout.setOnClickListener(view -> {
            User user = UserRepository.getInstance().getUser();

            // Users who are not signed in go to sign-in and signed-in users to their profile,
            // through the activity when no parent fragment was given.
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

        // The icon does not take clicks itself; profile navigation is handled by
        // profileBtnLayout's listener.
        btnProfile.setClickable(false);

        votesIndicator = root.findViewById(R.id.votes_indicator);
        // The range starts at 1, with the maximum supplied by the billing repository. getPrice(1)
        // requests the price for this starting position, so the button gets a label before any
        // drag.
        votesIndicator.setMin(1);
        votesIndicator.setProgress(1);
        votesIndicator.setMax(LibApp.getBillingRepository().getMaxVotes());

        LibApp.getBillingRepository().getPrice(1);
        initSeekBar();

        UserRepository.getInstance().liveUser()
                .observe(getViewLifecycleOwner(), user -> {
                    if (user != null) {
                        String avatar = user.getAvatar();
                        if (avatar != null && !avatar.isEmpty()) {
                            Glide.with(requireActivity()).load(avatar).into(userPreview);
                        } else {
                            String name = user.getName();
                            // Initials are the first character of each space-separated word; empty
                            // pieces from repeated spaces are skipped, so "alpha  beta" gives
                            // "ab".
                            String[] nameParts = name.split(" ");
                            String nameShort = "";
                            for (String namePart : nameParts) {
                                if (!namePart.equals("")) {
                                    String firstChar = namePart.substring(0, 1);
                                    nameShort = nameShort.concat(firstChar);
                                }
                            }
                            userNameShort.setText(nameShort);
                        }
                        btnProfile.setVisibility(View.GONE);
                        userPreview.setVisibility(View.VISIBLE);
                        // Initials are visible only when there is no avatar, and the generic
                        // profile button is hidden whenever a user exists.
                        userNameShort.setVisibility(avatar == null || avatar.isEmpty() ? View.VISIBLE : View.GONE);

                    } else {
                        btnProfile.setVisibility(View.VISIBLE);
                        userPreview.setVisibility(View.GONE);
                        userNameShort.setVisibility(View.GONE);
                    }
                });

        // A null flag counts as no sale.
        LibApp.getBillingRepository().liveShowingSale().observe(getViewLifecycleOwner(), aBoolean -> imgSale.setVisibility(aBoolean != null && aBoolean ? View.VISIBLE : View.GONE));

        LibApp.getBillingRepository().livePrice()
                .observe(getViewLifecycleOwner(), price -> {
                    if (price != null) {
                        String toPay = getString(R.string.to_pay) + " " + price;
                        btnPayment.setText(toPay);
                    }
                });
    }

    private void goToBack() {
        if (parentFragment != null) {
            parentFragment.onBackPressed();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void initSeekBar() {
        // The label shows the votes received, coefficient times position: with a coefficient of 2
        // and position 5 it reads 10.
        votesIndicator.setVoteProgress(VotingHelper.getInstance().getDrabetiaVoteCoefficient() * votesIndicator.getProgress());
        votesIndicator.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                votesIndicator.setVoteProgress(VotingHelper.getInstance().getDrabetiaVoteCoefficient() * seekParams.progress);
                // Each drag step requests a new price; the answer comes back through the livePrice
                // observer set in initGUI.
                LibApp.getBillingRepository().getPrice(votesIndicator.getProgress());
            }

            @Override
            public void onStartTrackingTouch(CustomIndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(CustomIndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSuccess() {
        goToBack();
    }

    @Override
    public void onFailure() {

    }
}
