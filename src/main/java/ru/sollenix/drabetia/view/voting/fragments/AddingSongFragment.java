/*
 * Provides the screen where a user composes a song for voting: title, artist, comment, cover
 * image, language and how many votes to spend. Every edit is written into a SongForVotes held by
 * an activity-scoped AddingSongViewModel. The view model's song observer redraws the image area
 * and re-checks the add button, and the language picker shares the same view model. Navigation
 * goes through the parent VotingFragment when one was given, otherwise through the hosting
 * activity. Submitting builds a key/value map and hands it to the view model with an IAdd
 * callback.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.UUID;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.CustomIndicatorSeekBar;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.OnSeekChangeListener;
import ru.sollenix.drabetia.view.voting.customView.indicatorSeekbar.SeekParams;
import ru.sollenix.drabetia.view.voting.fragments.viewModels.AddingSongViewModel;
import ru.sollenix.drabetia.view.voting.interfaces.IAdd;
import ru.sollenix.drabetia.view.voting.interfaces.IVotingActivity;
import ru.sollenix.drabetia.view.voting.models.Language;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class AddingSongFragment extends Fragment {

    /**
     * Obtained through the activity's ViewModelProviders, so it is the same instance the
     * activity's other fragments see. Its values outlive this fragment until onDestroy clears
     * them.
     */
    private AddingSongViewModel addingSongViewModel;

    /**
     * Set only by newInstance; when it is null, the navigation handlers route through the activity
     * instead.
     */
    private VotingFragment parentFragment;

    /**
     * Mutable draft that each edit handler changes in place and then republishes through
     * setCurrentSong; the liveSong observer reassigns it to whatever the view model emits.
     */
    private SongForVotes currentSong;

    private View root;

    private ImageButton btnBack;

    private FrameLayout preview;

    private TextInputEditText editName, editArtist, editLanguage, editComment;

    private FrameLayout languageLayout;

    private TextView amountVotes;

    private CustomIndicatorSeekBar votesSeekBar;

    /**
     * Vote balance read once from UserRepository in initGUI; it becomes the seek bar maximum and
     * the upper bound checked in onSeeking and setEnableBtn.
     */
    private int availableVotes = 0;

    private MaterialButton btnAddSong;

    private ImageButton btnEditPhoto, btnDeletePhoto;

    private ProgressBar progress;

    private CircleImageView songPreview;

    private TextView txtBuy;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needs an attached activity; the activity scope lets the draft survive a trip to the
        // language picker and back.
        addingSongViewModel = ViewModelProviders.of(getActivity()).get(AddingSongViewModel.class);

        root = inflater.inflate(R.layout.adding_song_fragment, container, false);
        // initGUI looks up every view through root, so root must be inflated first.
        initGUI();
        return root;
    }

    /**
     * The parent is kept in a field rather than in the arguments Bundle, so an instance the
     * framework recreates has a null parentFragment and uses activity navigation.
     */
    public static AddingSongFragment newInstance(VotingFragment fragment) {
        AddingSongFragment addingSongFragment = new AddingSongFragment();
        addingSongFragment.parentFragment = fragment;
        return addingSongFragment;
    }

    private void initGUI() {
        txtBuy = root.findViewById(R.id.txt_buy);
        // Opens the buying-votes screen through the activity only when there is no parent
        // fragment; otherwise the parent opens it.
        txtBuy.setOnClickListener(v -> {
            AnalyticEvents.getInstance().sendClickOnBuyVote(AnalyticEvents.ClickOnBuyVotePlace.add_song);
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openBuyingVotesFragment();
            } else {
                parentFragment.openBuyingVotesFragment();
            }
        });

        // Reuses a draft already held by the view model; only when there is none is a fresh
        // SongForVotes created and published, so later edits have an object to write into.
        currentSong = addingSongViewModel.liveSong().getValue();
        if (currentSong == null) {
            currentSong = new SongForVotes();
            addingSongViewModel.setCurrentSong(currentSong);
        }

        amountVotes = root.findViewById(R.id.amount_votes);

        progress = root.findViewById(R.id.progress);
        editName = root.findViewById(R.id.txtTextNotification);
        editArtist = root.findViewById(R.id.edit_artist);
        editComment = root.findViewById(R.id.edit_comment);
        btnAddSong = root.findViewById(R.id.btn_save);
        btnEditPhoto = root.findViewById(R.id.btn_edit_photo);
        btnDeletePhoto = root.findViewById(R.id.btn_delete_photo);
        songPreview = root.findViewById(R.id.user_profile);

        preview = root.findViewById(R.id.preview);

        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(v -> {
            if (parentFragment != null) {
                parentFragment.onBackPressed();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        // Tapping the empty placeholder opens the image picker without the permission check that
        // btnEditPhoto makes. The picked URI is stored as a string and republished.
        preview.setOnClickListener(v -> {
            (parentFragment != null ? parentFragment : (IVotingActivity) getActivity()).pickImage(imageUri -> {
                currentSong.setImage(imageUri.toString());
                addingSongViewModel.setCurrentSong(currentSong);
            });
        });
        btnEditPhoto.setOnClickListener(v -> {
            // Opens the picker only when WRITE_EXTERNAL_STORAGE is granted; otherwise this tap
            // just requests it with request code 0.
            if (checkReadStoragePermissions()) {
                (parentFragment != null ? parentFragment : (IVotingActivity) getActivity()).pickImage(imageUri -> {
                    currentSong.setImage(imageUri.toString());
                    addingSongViewModel.setCurrentSong(currentSong);
                });
            } else {
                String[] arrayPermission = new String[]{WRITE_EXTERNAL_STORAGE};
                requestPermissions(arrayPermission, 0);
            }

        });

        // An empty string marks "no image"; the observer treats it the same as null.
        btnDeletePhoto.setOnClickListener(v -> {
            currentSong.setImage("");
            addingSongViewModel.setCurrentSong(currentSong);
        });

        // Fires on each setCurrentSong, so every keystroke, image pick or delete redraws the
        // preview and re-evaluates the add button.
        addingSongViewModel.liveSong()
                .observe(getViewLifecycleOwner(), song -> {
                    if (song != null) {
                        currentSong = song;

                        String songImg = currentSong.getImage();
                        // With no image, the circular preview is removed and the placeholder
                        // shown, while the delete button goes INVISIBLE and keeps its layout
                        // space. Otherwise the reverse happens, and Glide loads the URI resized to
                        // 600 by 600 pixels.
                        if (songImg == null || songImg.isEmpty()) {
                            btnDeletePhoto.setVisibility(View.INVISIBLE);
                            songPreview.setVisibility(View.GONE);
                            preview.setVisibility(View.VISIBLE);
                        } else {
                            preview.setVisibility(View.GONE);
                            songPreview.setVisibility(View.VISIBLE);
                            btnDeletePhoto.setVisibility(View.VISIBLE);
                            Glide.with(songPreview).load(Uri.parse(songImg))
                                    .apply(new RequestOptions().override(600, 600))
                                    .into(songPreview);
                        }
                        setEnableBtn();
                    }
                });

        languageLayout = root.findViewById(R.id.language_layout);
        // Same routing rule as the buy link: the activity only when there is no parent fragment.
        languageLayout.setOnClickListener(v -> {
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity) getActivity()).openLanguageFragment();
            } else {
                parentFragment.openLanguageFragment();
            }
        });

        availableVotes = UserRepository.getInstance().getUserVoices();

        editLanguage = root.findViewById(R.id.edit_language);
        votesSeekBar = root.findViewById(R.id.votes_indicator);

        // setProgress also sets the maximum to the balance; the minimum of 10 is applied after it.
        setProgress(availableVotes);
        votesSeekBar.setMin(10);

        // Fills the field only for a language that has a code. This observer does not call
        // setEnableBtn, so the button reflects a new language on the next song update or seek.
        addingSongViewModel.liveLanguage()
                .observe(getViewLifecycleOwner(), language -> {
                    if (language != null) {
                        if (language.getCode() != null) {
                            editLanguage.setText(language.getTitle());
                        }
                    }
                });

        // The three watchers mirror their fields into the draft on every change; republishing the
        // draft triggers the song observer and with it the button check.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String songName = String.valueOf(s);
                currentSong.setName(songName);
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });

        editArtist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String artistName = String.valueOf(s);
                currentSong.setArtist(artistName);
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });

        // The comment is optional: setEnableBtn never looks at it.
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String comment = String.valueOf(s);
                currentSong.setComment(comment);
                addingSongViewModel.setCurrentSong(currentSong);
            }
        });

        btnAddSong.setOnClickListener(v -> {
            // Adding is gated on the same storage permission as photo editing; without it the tap
            // only requests the permission.
            if(checkReadStoragePermissions()){
                AnalyticEvents.getInstance().sendClickEvent("click_on_add_song");
                // Hiding the button while the progress bar shows prevents a second submission
                // until onFail restores it; on success the screen closes instead.
                btnAddSong.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);

                String image = currentSong.getImage();
                // Name, artist and comment come from the text fields, the image from the draft and
                // the language from the view model. getValue() here relies on setEnableBtn having
                // required a selected language before it enabled the button.
                String name = String.valueOf(editName.getText());
                String artist = String.valueOf(editArtist.getText());
                String lang = addingSongViewModel.liveLanguage().getValue().getCode();
                String comment = String.valueOf(editComment.getText());
                // The seek bar position is the number of votes spent.
                int votes = votesSeekBar.getProgress();

                HashMap<String, Object> data = new HashMap<>();
                data.put("votes", votes);
                data.put("text", comment);
                // A fresh random UUID on each tap, so every submission carries a distinct request
                // id.
                data.put("reqid", UUID.randomUUID().toString());
                data.put("name", name);
                data.put("artist", artist);
                data.put("image", image);
                data.put("lang", lang);

                addingSongViewModel.addSong(data, new IAdd() {
                    @Override
                    public void addSuccess() {
                        // Records the submitted values in analytics, then closes the screen the
                        // same way the back button does.
                        AnalyticEvents.getInstance()
                                .sendSongAddedInVoting(name, artist, lang, comment);
                        if (parentFragment != null) {
                            parentFragment.onBackPressed();
                        } else if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Shows and logs the message, then brings the button back so the user can
                        // retry.
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                        Log.e(AddingSongFragment.class.getSimpleName(), message);
                        progress.setVisibility(View.INVISIBLE);
                        btnAddSong.setVisibility(View.VISIBLE);
                    }
                });
            }else{
                String[] arrayPermission = new String[]{WRITE_EXTERNAL_STORAGE};
                requestPermissions(arrayPermission, 0);
            }
        });


        initSeekBar();
    }

    /**
     * Shows the balance with a plural form chosen by the count, then positions the seek bar. The
     * position is raised to at least 10 before the maximum is set to the balance. With 25
     * available the result is position 25 and max 25; with 4 available it is position 10 and max
     * 4.
     */
    private void setProgress(int progress) {

        String availableVotes = getResources().getQuantityString(R.plurals.plurals_votes, progress,
                progress);

        amountVotes.setText(getResources().getString(R.string.available_votes) + " " + availableVotes);
        if (progress >= 10) {
            votesSeekBar.setProgress(progress);
        } else {
            votesSeekBar.setProgress(10);
        }

        votesSeekBar.setMax(progress);
    }

    private boolean checkReadStoragePermissions() {
        // Checks WRITE_EXTERNAL_STORAGE; requireContext() throws if the fragment is not attached.
        int perm = ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE);
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    private void initSeekBar() {
        // Seeds the vote label from the position set by setProgress, then keeps it in sync while
        // dragging.
        votesSeekBar.setVoteProgress(votesSeekBar.getProgress());
        votesSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progress = seekParams.progress;
                // A drag past the balance snaps back: with 30 available, dragging to 35 resets to
                // 30. This branch skips setEnableBtn, so the button keeps its previous state.
                if (progress > availableVotes) {
                    votesSeekBar.setProgress(availableVotes);
                    votesSeekBar.setVoteProgress(availableVotes);
                } else {
                    votesSeekBar.setVoteProgress(progress);
                    setEnableBtn();
                }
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
    public void onDestroy() {
        // Clears the shared draft and language, so the next AddingSongFragment's initGUI finds no
        // song and starts a new empty one.
        addingSongViewModel.setCurrentSong(null);
        addingSongViewModel.setLanguage(null);
        super.onDestroy();
    }

    /**
     * The button is enabled only when votes are above 0 and within availableVotes, name, artist and
     * image are non-empty, and a language with a non-empty code is selected.
     */
    private void setEnableBtn() {
        if (currentSong == null) {
            btnAddSong.setEnabled(false);
            return;
        }

        String img = currentSong.getImage();
        String name = currentSong.getName();
        String artist = currentSong.getArtist();
        Language language = addingSongViewModel.liveLanguage().getValue();

        boolean enabled = false;
        // For example, a balance of 50 at position 20, with name, artist, image and a language
        // code filled in, enables the button; the same form with a balance of 5 does not.
        if (votesSeekBar.getProgress() > 0 &&
                votesSeekBar.getProgress() <= availableVotes &&
                isEmptyString(name) &&
                isEmptyString(artist) &&
                language != null &&
                isEmptyString(language.getCode()) &&
                isEmptyString(img)) {
            enabled = true;
        }

        btnAddSong.setEnabled(enabled);
    }

    // Returns true when the string has content.
    private boolean isEmptyString(String str) {
        return (str != null && !str.isEmpty());
    }
}
