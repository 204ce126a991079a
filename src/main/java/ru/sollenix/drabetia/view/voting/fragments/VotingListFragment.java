/*
 * Runs the voting list screen: a paged song list fed by an activity-scoped VotingListViewModel, a
 * header showing the user's avatar or initials, a search box that swaps the list for search
 * results, and a countdown timer. Sign-in, profile and add-song requests go to the hosting
 * VotingActivity when no parent VotingFragment is known, and to that parent otherwise; buying
 * votes, song comments and voting reach only the parent. TimeCounter ticks arrive in onTick and go
 * both to the pinned clock view and to a BehaviorSubject the list adapter reads. User data reaches
 * the adapter the same way through a second subject. The timer runs only between onResume and
 * onPause.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.HelperForTimer;
import ru.sollenix.drabetia.utils.TimeCounter;
import ru.sollenix.drabetia.utils.VotingInformationDialogBuilder;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.main.TimerDyClockView;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.adpters.ListVotingAdapter;
import ru.sollenix.drabetia.view.voting.adpters.VoteForSongsAdapter;
import ru.sollenix.drabetia.view.voting.interfaces.ISongsSearchView;
import ru.sollenix.drabetia.view.voting.interfaces.IVotingListView;
import ru.sollenix.drabetia.view.voting.interfaces.TimerListener;
import ru.sollenix.drabetia.view.voting.interfaces.UserVoicesListener;
import ru.sollenix.drabetia.view.voting.models.ListItemVotingType;
import ru.sollenix.drabetia.view.voting.models.ListVotingModel;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.models.TimeModel;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.models.UserDataModel;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;
import ru.sollenix.drabetia.view.voting.viewModels.VotingListViewModel;

/**
 * Implements the listener interfaces so the information dialogs, the TimeCounter, the view model
 * and the list adapter can all call back into this fragment.
 */
public class VotingListFragment extends Fragment implements
        VotingInformationDialogBuilder.IVotingInformationDialogListener,
        TimerListener, IVotingListView, UserVoicesListener {
    private FloatingActionButton btnAddSong;
    private RecyclerView mainRecyclerView;
    private ProgressBar votingProgress;
    private FrameLayout profileBtnLayout;
    private ImageButton btnProfile;
    private ImageButton btnSearch;
    private ImageButton btnInfo;
    private ImageButton btnClose;
    private ImageButton btnBack;
    private TextView userNameShort;
    private TextView addSong;
    private CircleImageView userPreview;
    private View timerContent;
    private EditText searchView;
    private ConstraintLayout headerLayout;
    private Dialog infoAboutDialog;
    private TimerDyClockView timerDyClockView;
    private RecyclerView resultSearchList;
    private ConstraintLayout mainContentLayout;
    private FrameLayout searchLayout;
    private ConstraintLayout emptySearchAboutLayout;
    /**
     * Position just before the adapter's timer item, recomputed on every scroll callback; values
     * of zero or less disable the pinned-timer logic.
     */
    private int timerPosition = 0;
    private TimeCounter timeCounter;
    private VotingFragment parentFragment;

    /**
     * Both subjects are created when the fields are initialised, so they exist before
     * createListVotingAdapter hands them to the adapter. A BehaviorSubject replays its latest
     * value, so items bound after a tick still receive the current time.
     */
    private BehaviorSubject<TimeModel> timeSubject = createTimeSubject();
    private BehaviorSubject<UserDataModel> userDataSubject = createUserSubject();

    /**
     * Count of COLLECTED_SONG items in the latest list emission; refreshUserData reads it to
     * choose the header text.
     */
    private int sizeCollectedSong = 0;
    private VotingListViewModel votingListViewModel;

    /**
     * The parent is kept only in a field, not in the arguments Bundle, so it is lost if the system
     * recreates the fragment; onCreateView then restores it from getParentFragment().
     */
    public static VotingListFragment newInstance(VotingFragment parentFragment) {
        VotingListFragment votingListFragment = new VotingListFragment();
        votingListFragment.parentFragment = parentFragment;
        return votingListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voting_list, container, false);
        // Restores the parent only when the enclosing fragment is a VotingFragment; otherwise the
        // field stays null and navigation goes through VotingActivity.
        if (parentFragment == null && getParentFragment() instanceof VotingFragment) {
            parentFragment = (VotingFragment) getParentFragment();
        }
        // The view model must be assigned before initGUI, because createListVotingAdapter reads
        // its song callbacks. Scoping it to the activity shares one instance among that activity's
        // fragments.
        votingListViewModel = ViewModelProviders.of(requireActivity()).get(VotingListViewModel.class);
        votingListViewModel.setIVotingListView(this);
        initGUI(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(VotingListFragment.class.getSimpleName(), "onViewCreated");
        // The observer is bound to the view lifecycle, so it is removed with the view. The counter
        // is reset and recounted on each emission. Any value above zero switches the
        // header to the winners text.
        votingListViewModel.getLivePagedList().observe(getViewLifecycleOwner(), listVotingModels -> {
            // The counter is rebuilt from zero on each emission, so removing collected songs
            // lowers it again.
            sizeCollectedSong = 0;
            for (ListVotingModel listVotingModel : listVotingModels) {
                if(listVotingModel.getListItemVotingType() == ListItemVotingType.COLLECTED_SONG){
                    sizeCollectedSong++;
                }
            }
            // Refreshes the header after counting, so the winners text appears as soon as the list
            // holds a collected song.
            refreshUserData(String.valueOf(UserRepository.getInstance().getUserVoices()));
            // Once setAdapters has installed a VoteForSongsAdapter, list emissions still update
            // the counter and header but are no longer shown.
            if (mainRecyclerView.getAdapter() instanceof ListVotingAdapter) {
                ((ListVotingAdapter)mainRecyclerView.getAdapter()).submitList(listVotingModels);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if(timeCounter != null){
            timeCounter.startTimer();
        }
    }

    private void onClickAddNewSong() {
        // The subscription check comes first: while an opener is registered and nothing has been
        // purchased, the subscription screen opens whatever the vote count. Otherwise enough votes
        // lead to adding a song, and too few show a dialog with the current vote count.
        if(VotingHelper.getInstance().getIOpenSubscription() != null && !VotingHelper.isHasPurchase){
            VotingHelper.getInstance().getIOpenSubscription().openSubscription(getContext());
        } else if (UserRepository.getInstance().isEnoughVotesForAddSong()) {
                addNewSong();
        } else {
            VotingInformationDialogBuilder .InformationType type =
                    VotingInformationDialogBuilder.InformationType.NOT_ENOUGH_VOTES;
            new VotingInformationDialogBuilder(type,
                    getContext(), UserRepository.getInstance().getUserVoices(), this).show();
        }
    }

    /**
     * Despite the name, gaining focus forces the soft keyboard open. Losing focus toggles it,
     * which closes it when it is showing.
     */
    private void hideKeyboard(boolean hasFocus) {
        if(getActivity() != null){
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (hasFocus) {
                imm.showSoftInput(searchView, InputMethodManager.SHOW_FORCED);
            } else {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }
    }

    private void initGUI(View view) {
        initView(view);
        // One TimeCounter per created view, reporting to onTick; onResume starts it and onPause
        // stops it.
        timeCounter = new TimeCounter(this);
        addSong.setOnClickListener(view1 -> onClickAddNewSong());
        btnAddSong.setOnClickListener(view1 -> onClickAddNewSong());
        profileBtnLayout.setOnClickListener(v -> {

            AnalyticEvents.getInstance().sendClickEvent("click_on_profile");
            User user = UserRepository.getInstance().getUser();
            // Without a parent fragment the host activity is cast to VotingActivity. A signed-out
            // user is sent to sign in, and a signed-in user to the profile.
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

        // The button itself does not take taps; the profile click handler sits on
        // profileBtnLayout.
        btnProfile.setClickable(false);
        btnInfo.setOnClickListener(v -> showAlertInformationVoting());
        btnClose.setOnClickListener(v -> hideSearchView());
        btnSearch.setOnClickListener(v -> showSearchView());
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change starts a search. The view model answers through exactly one of
                // the three callbacks, and each callback sets the visibility of all four
                // containers, so no mix of states is left behind.
                votingListViewModel.search(charSequence.toString(), new ISongsSearchView() {
                    @Override
                    public void songsNotFound() {
                        mainContentLayout.setVisibility(View.INVISIBLE);
                        resultSearchList.setVisibility(View.INVISIBLE);
                        emptySearchAboutLayout.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void songsFound(VoteForSongsAdapter searchAdapter) {
                        mainContentLayout.setVisibility(View.INVISIBLE);
                        emptySearchAboutLayout.setVisibility(View.INVISIBLE);
                        resultSearchList.setAdapter(searchAdapter);
                        resultSearchList.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void showMainContent() {
                        resultSearchList.setVisibility(View.INVISIBLE);
                        emptySearchAboutLayout.setVisibility(View.INVISIBLE);
                        searchLayout.setVisibility(View.INVISIBLE);
                        mainContentLayout.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Posting the keyboard call defers it to a later pass of the message loop, after the focus
        // change has finished.
        searchView.setOnFocusChangeListener((v, hasFocus) -> {
            searchView.post(() -> {
                hideKeyboard(hasFocus);
            });
        });
        observeUserData();
        hideProgress();
        showRecycler();
        // Pushes an initial header before the first list arrives; sizeCollectedSong is still 0
        // here, so the winners text cannot appear yet.
        refreshUserData(String.valueOf(UserRepository.getInstance().getUserVoices()));
    }


    /**
     * Picks the header string. Any collected song gives the winners text; otherwise the app's
     * karaoke flag chooses between the two other texts. For example, 2 collected songs give
     * winners_of_previous_votes, and 0 with isKaraoke true gives we_will_add_the_first_four_songs.
     * The result goes into userDataSubject together with the vote string.
     */
    private void refreshUserData(String votesCount) {
        int namePosition = sizeCollectedSong > 0 ? R.string.winners_of_previous_votes
                : ((LibApp) LibApp.context()).isKaraoke()
                ? R.string.we_will_add_the_first_four_songs : R.string.the_song_which_will_be_on_the_top;
        if (userDataSubject != null) {
            userDataSubject.onNext(
                    new UserDataModel(namePosition, votesCount));
        }
    }

    private void initView(View view) {
        btnBack = view.findViewById(R.id.btn_back);
        // The back button is set up only when a parent is known; otherwise it keeps its visibility
        // from the layout and has no click handler.
        if (parentFragment != null) {
            btnBack.setVisibility(parentFragment.isShowBackBtn() ? View.VISIBLE : View.GONE);
            btnBack.setOnClickListener(v -> getActivity().onBackPressed());
        }

        userPreview = view.findViewById(R.id.user_preview);
        userNameShort = view.findViewById(R.id.user_name_short);
        emptySearchAboutLayout = view.findViewById(R.id.search_not_found_layout);
        btnClose = view.findViewById(R.id.btn_close);
        // The close button and search box start hidden; showSearchView reveals them and hides the
        // header.
        btnClose.setVisibility(View.GONE);
        searchView = view.findViewById(R.id.search_view);
        searchView.setVisibility(View.GONE);
        headerLayout = view.findViewById(R.id.header_layout);
        votingProgress = view.findViewById(R.id.voting_progress);
        btnSearch = view.findViewById(R.id.btn_search);
        btnInfo = view.findViewById(R.id.btn_info);
        btnProfile = view.findViewById(R.id.btn_profile);
        addSong = view.findViewById(R.id.add_song);
        btnAddSong = view.findViewById(R.id.btn_add);
        profileBtnLayout = view.findViewById(R.id.profile_btn_layout);
        timerDyClockView = view.findViewById(R.id.timer);

        mainRecyclerView = view.findViewById(R.id.list_voting_models);
        timerContent = view.findViewById(R.id.timerContentLayout);
        // Built here, after the view model is set. The time until Saturday is read once, when the
        // adapter is created.
        ListVotingAdapter listVotingAdapter = createListVotingAdapter();
        mainRecyclerView.setAdapter(listVotingAdapter);
        mainRecyclerView.addOnScrollListener(createOnScrollListener());

        mainContentLayout = view.findViewById(R.id.main_content_layout);
        searchLayout = view.findViewById(R.id.search_layout);
        resultSearchList = view.findViewById(R.id.result_search_list);
        resultSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Besides the diff callback and the two view-model callbacks, the adapter gets both subjects
     * and this fragment as its listener for item actions.
     */
    private ListVotingAdapter createListVotingAdapter() {
        return new ListVotingAdapter(new ListVotingAdapter.ListVotingDiffUtil(),
                votingListViewModel.getSongCollectedSongCallback(),
                HelperForTimer.getUntilSaturday(),
                votingListViewModel.getNotCollectedSongCallback(),
                timeSubject, userDataSubject,
                this);
    }

    private void observeUserData() {
        // Null vote values are skipped, so the header keeps its last count.
        UserRepository.getInstance().getLiveVoices().observe(getViewLifecycleOwner(), votes -> {
            if (votes != null) {
                refreshUserData(String.valueOf(votes));
            }
        });
        // With an avatar URL, Glide loads it and the initials are hidden; without one, the
        // initials from the name are shown.
        UserRepository.getInstance().liveUser().observe(getViewLifecycleOwner(), user -> {
            if (user != null) {
                try {
                    String preview = user.getAvatar();
                    if (preview != null && !preview.isEmpty()) {
                        Glide.with(getActivity()).load(preview).into(userPreview);
                    } else {
                        // Initials of the user's name when there is no avatar
                        String name = "";
                        // Takes the first character of each non-empty space-separated word. For
                        // example, "alpha  beta" splits into "alpha", "", "beta" and gives "ab";
                        // the empty piece comes from the double space.
                        List<String> items = Arrays.asList(user.getName().split(" "));
                        for (String item : items) {
                            if (!item.equals("")) {
                                name = name.concat(item.substring(0, 1));
                            }
                        }
                        userNameShort.setText(name);
                    }

                    btnProfile.setVisibility(View.GONE);
                    userPreview.setVisibility(View.VISIBLE);
                    userNameShort.setVisibility(preview != null && !preview.isEmpty() ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    Log.e(VotingFragment.class.getSimpleName(), e.getMessage());
                }

            }
        });
    }


    private void addNewSong() {
        User user = UserRepository.getInstance().getUser();
        // Same routing as the profile click: signed-out users go to sign-in, signed-in users to
        // the add-song screen, through the activity or the parent.
        if (getActivity() != null && parentFragment == null) {
            if (user == null) {
                ((VotingActivity) getActivity()).signIn();
            } else {
                ((VotingActivity) getActivity()).openAddingSongFragment();
            }
        } else {
            if (user == null) {
                parentFragment.signIn();
            } else {
                parentFragment.openAddingSongFragment();
            }
        }
    }


    private void hideSearchView() {
        // Clearing non-empty text fires the TextWatcher, so a search with an empty query runs and
        // the view model picks which content to show.
        searchView.getText().clear();
        btnClose.setVisibility(View.GONE);
        searchView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
    }

    private void showSearchView() {
        AnalyticEvents.getInstance().sendClickEvent("click_on_search");
        headerLayout.setVisibility(View.GONE);
        btnClose.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
        // Taking focus triggers the focus listener, which opens the keyboard.
        searchView.requestFocus();
    }

    // Shows the pinned timer once the list's timer item has scrolled out of view
    private RecyclerView.OnScrollListener createOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The cast requires the main list to use a LinearLayoutManager.
                LinearLayoutManager mLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (!(recyclerView.getAdapter() instanceof ListVotingAdapter)) return;
                // Example: with the timer item at index 5, timerPosition is 4. The pinned timer
                // appears while scrolling down once the first visible index is above 4, and hides
                // once it is 4 or less. A timer at index 0 or 1 gives a value of 0 or less, and
                // nothing changes.
                timerPosition = ((ListVotingAdapter) recyclerView.getAdapter()).getTimerPosition() - 1;
                if (timerPosition <= 0) return;
                // A scroll-state change can only hide the pinned timer; showing it happens only in
                // onScrolled.
                if (firstVisibleItem <= timerPosition) {
                    timerContent.setVisibility(View.GONE );
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (!(recyclerView.getAdapter() instanceof ListVotingAdapter)) return;
                timerPosition = ((ListVotingAdapter) recyclerView.getAdapter()).getTimerPosition() - 1;
                if (timerPosition <= 0) return;
                // A dy of 0, as in a layout pass, falls into the hiding branch, so the pinned
                // timer is removed when the list is back near its top.
                if (dy > 0) {
                    if (firstVisibleItem > timerPosition) {
                        timerContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (firstVisibleItem <= timerPosition) {
                        timerContent.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    private void hideRecycler() {
        mainRecyclerView.setVisibility(View.GONE);
    }

    private void hideProgress() {
        votingProgress.setVisibility(View.GONE);
    }

    private void showRecycler() {
        mainRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        votingProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog on each tap; the field holds the latest one so its OK button can dismiss
     * it. The transparent window background leaves only the inflated layout's own background
     * visible.
     */
    private void showAlertInformationVoting() {
        AnalyticEvents.getInstance().sendClickEvent("click_on_info");
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.alert_info_about_vote, null, false);
        MaterialButton btnOk = infoView.findViewById(R.id.btn_understandably);
        btnOk.setOnClickListener(v -> {
            if (infoAboutDialog != null) {
                infoAboutDialog.dismiss();
            }
        });
        builder.setView(infoView);
        infoAboutDialog = builder.create();
        infoAboutDialog.show();
        infoAboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops ticks while the fragment is paused, matching the start in onResume.
        if (timeCounter != null) {
            timeCounter.stopTimer();
        }
    }

    @Override
    public void buyVotes() {
        // Without a parent fragment this request does nothing, and so does auth.
        if (parentFragment != null) {
            parentFragment.openBuyingVotesFragment();
        }
    }

    @Override
    public void auth() {
        if (parentFragment != null) {
            parentFragment.signIn();
        }
    }

    private BehaviorSubject<TimeModel> createTimeSubject() {
        return BehaviorSubject.create();
    }

    private BehaviorSubject<UserDataModel> createUserSubject() {
        return BehaviorSubject.create();
    }

    @Override
    public void onTick(TimeModel timeModel) {
        // Ticks are ignored until the view is bound; after that each tick goes to the adapter
        // through the subject and to the pinned clock.
        if (timerDyClockView != null) {
            if(timeSubject != null) {
                timeSubject.onNext(timeModel);
            }
            timerDyClockView.setTime(timeModel);
        }
    }

    @Override
    public void setShowPaginationProgress(boolean isShow) {
        // Runs the change on the UI thread, so callers may use any thread; nothing happens while
        // the fragment has no activity.
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (isShow) {
                        showProgress();
                    } else {
                        hideProgress();
                    }
                });
            }
        } catch (Exception e) {
            Log.e(VotingFragment.class.getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void setAdapters(VoteForSongsAdapter adapter) {
        // Replacing the main adapter makes the list observer and the scroll listener skip their
        // work, because both check for ListVotingAdapter.
        hideProgress();
        showRecycler();
        mainRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSongClick(SongForVotes songForVotes) {
        if (parentFragment != null) {
            parentFragment.openSongComments(songForVotes);
        }
    }

    @Override
    public void goToVote(SongForVotes songForVotes) {
        // Three outcomes: signed out shows the authorization dialog; a positive vote count on the
        // User object hands the song to the parent's comments view model and opens the comment
        // screen; zero or fewer votes show the empty-votes dialog. Without a parent fragment, a
        // user with votes gets no response.
        User user = UserRepository.getInstance().getUser();
        if (user == null) {
            new VotingInformationDialogBuilder(VotingInformationDialogBuilder.InformationType.AUTHORIZATION_INFO,
                    getContext(), UserRepository.getInstance().getUserVoices(), this).show();
        } else {
            if(user.getVotes() > 0) {
                if (parentFragment != null) {
                    parentFragment.addSongToCommentsViewModel(songForVotes);
                    openComments(songForVotes);
                }
            } else {
                new VotingInformationDialogBuilder(VotingInformationDialogBuilder.InformationType.YOUR_VOTES_IS_EMPTY,
                        getContext(), UserRepository.getInstance().getUserVoices(), this).show();
            }
        }
    }

    private void openComments(SongForVotes song) {
        // Logs the song name and artist before opening the comment screen; parentFragment is
        // non-null here because goToVote, the only caller, checks it.
        AnalyticEvents.getInstance().sendClickVoteSong(song.getName(), song.getArtist());
        parentFragment.openAddComment();
    }

    @Override
    public void openAboutVoice() {
        new VotingInformationDialogBuilder(VotingInformationDialogBuilder.InformationType.THIS_IS_YOUR_VOTES,
                getContext(), UserRepository.getInstance().getUserVoices(), this).show();
    }

}
