/*
 * Hosts the voting screens as child fragments in one container. It starts with the song list and
 * swaps in the profile, comments, song-adding, language and vote-buying screens, each of which
 * gets this fragment as its navigator. onCreateView must run first: it sets up preferences, Google
 * sign-in, Firebase auth, vote-pack loading and the activity-scoped view models that later calls
 * use. Sign-in and image picking both leave through startActivityForResult and return through
 * onActivityResult, which tells them apart only by request code. A Google account is exchanged for
 * a Firebase sign-in and passed to UserRepository, while back and exit reset the child stack to a
 * fresh song list.
 */
package ru.sollenix.drabetia.view.voting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import ru.sollenix.drabetia.IBaseFragment;
import ru.sollenix.drabetia.karaoke.refactored.utils.navigation.BackButtonListener;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.YoutubeHelper;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.base.BaseFragment;
import ru.sollenix.drabetia.view.voting.fragments.AddingCommentFragment;
import ru.sollenix.drabetia.view.voting.fragments.AddingSongFragment;
import ru.sollenix.drabetia.view.voting.fragments.BuyingVotesFragment;
import ru.sollenix.drabetia.view.voting.fragments.LanguageFragment;
import ru.sollenix.drabetia.view.voting.fragments.ProfileEditingFragment;
import ru.sollenix.drabetia.view.voting.fragments.ProfileFragment;
import ru.sollenix.drabetia.view.voting.fragments.SongCommentsFragment;
import ru.sollenix.drabetia.view.voting.fragments.VotingListFragment;
import ru.sollenix.drabetia.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.drabetia.view.voting.interfaces.IPickerImage;
import ru.sollenix.drabetia.view.voting.interfaces.IUserAuth;
import ru.sollenix.drabetia.view.voting.interfaces.IVotingActivity;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.repository.VotesPurchases;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;
import ru.sollenix.drabetia.view.voting.viewModels.VotingListViewModel;

public class VotingFragment extends BaseFragment implements BackButtonListener, IVotingActivity, IBaseFragment {
    /**
     * Request codes for the sign-in and gallery results. They must differ, because
     * onActivityResult routes on the request code alone.
     */
    private final int RC_SIGN_IN = 101;
    private static int RESULT_LOAD_IMAGE = 1;

    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private SharedPreferences sharedPreferences;
    private SongCommentsViewModel songCommentsViewModel;
    private VotingListViewModel votingListViewModel;
    /**
     * True only when the host activity is NewVotingActivity. It is set in onCreateView and read
     * through isShowBackBtn().
     */
    private boolean isShowBackBtn = false;
    /**
     * Callback saved by pickImage and called from onActivityResult once an image is chosen. It
     * stays set after use, and each new pick overwrites it.
     */
    private IPickerImage iPickerImage;

    public static VotingFragment newInstance() {
        return new VotingFragment();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes a new song list the root screen. setFragment does not add it to the back stack, so
        // this screen is not itself a back stack entry.
        setFragment(VotingListFragment.newInstance(this));
    }

    public boolean isShowBackBtn() {
        return isShowBackBtn;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Set before the child screens are created, so they can ask isShowBackBtn whether the host
        // is NewVotingActivity.
        isShowBackBtn = getActivity() != null && getActivity() instanceof NewVotingActivity;

        View view = inflater.inflate(R.layout.activity_voting, container, false);

        // These preferences are used later to record FIRST_AUTH after a Firebase sign-in succeeds.
        sharedPreferences = getActivity().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        // Asks Google for email, profile, id and an ID token. The ID token is what
        // firebaseAuthWithGoogle turns into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // The app package name is passed to the song repository as the project name, and vote
        // packs are loaded again each time the view is created.
        VotingForSongRepository.getInstance().setProjectName(getActivity().getPackageName());
        new VotesPurchases(requireActivity()).loadVotePacks();
        mAuth = FirebaseAuth.getInstance();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        // Both view models are scoped to the activity, not to this fragment, so any fragment in
        // the same activity that asks for these classes gets the same instances. openSongComments
        // relies on this to hand over the chosen song.
        songCommentsViewModel = ViewModelProviders.of(requireActivity()).get(SongCommentsViewModel.class);
        votingListViewModel = ViewModelProviders.of(getActivity()).get(VotingListViewModel.class);

        return view;
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_voting;
    }

    /**
     * Replaces the container without adding to the back stack and tags the fragment LIST_SONGS. It
     * is used only for the song list.
     */
    private void setFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.voting_container, fragment, "LIST_SONGS");
        fragmentTransaction.commit();
    }

    /**
     * Replaces the container and records the change on the back stack, so a back press restores
     * the previous child screen.
     */
    public void setupFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.voting_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openYoutube(final String videoID) {
        // A null or empty id shows an error message instead of opening YouTube.
        if (videoID != null && !videoID.isEmpty()) {
            YoutubeHelper.INSTANCE.openYoutube(getActivity(), videoID);
        } else showMessage("Error");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores an existing Firebase session: if a user is already signed in, it is passed to
        // UserRepository on every start. mAuth is null only if onCreateView has not run.
        FirebaseUser firebaseUser = null;
        if (mAuth != null) {
            firebaseUser = mAuth.getCurrentUser();
            if (firebaseUser != null) {
                UserRepository.getInstance().setAuthUser(getActivity().getApplicationContext(), firebaseUser, null);
            }
        }
    }

    @Override
    public void openProfileFragment() {
        setupFragment(ProfileFragment.newInstance(this));
    }

    @Override
    public void openProfileEditingFragment() {
        setupFragment(ProfileEditingFragment.newInstance(this));
    }

    @Override
    public void openAddingSongFragment() {
        setupFragment(AddingSongFragment.newInstance(this));
    }

    @Override
    public void openSongComments(SongForVotes song) {
        // The song goes into the shared view model before the comments screen is created, so that
        // screen can read it.
        addSongToCommentsViewModel(song);
        setupFragment(SongCommentsFragment.newInstance(this));
    }

    public void addSongToCommentsViewModel(SongForVotes song) {
        songCommentsViewModel.setSong(song);
    }

    @Override
    public void signIn() {
        // The result comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    public void signOut(IUserAuth iUserAuth) {
        // Firebase signs out at once. The listener runs when the Google client sign-out finishes,
        // whether it succeeded or failed, and only then reports success. If mAuth is null, nothing
        // happens and the callback is not called.
        if (mAuth != null) {
            mAuth.signOut();
            mGoogleSignInClient.signOut().addOnCompleteListener(getActivity(), task -> iUserAuth.onSignOutSuccess());
        }
    }

    @Override
    public void openAddComment() {
        setupFragment(AddingCommentFragment.newInstance(this));
    }

    @Override
    public void pickImage(IPickerImage iPickerImage) {
        this.iPickerImage = iPickerImage;
        // Opens the gallery picker for images on external storage. The answer arrives in
        // onActivityResult under RESULT_LOAD_IMAGE.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    @Override
    public void openLanguageFragment() {
        setupFragment(LanguageFragment.newInstance(this));
    }

    @Override
    public void openBuyingVotesFragment() {
        setupFragment(BuyingVotesFragment.newInstance(this));
    }

    @Override
    public void onExitProfile() {
        // Resets to a fresh song list. It queues one pop for each back stack entry, then a pop by
        // the LIST_SONGS name, then replaces the container with a new list.
        clearStack();
        getChildFragmentManager().popBackStack("LIST_SONGS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setFragment(VotingListFragment.newInstance(this));
    }

    private void clearStack() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // popBackStack only queues a pop, so the count in the loop condition does not drop while
        // looping. With three entries the loop queues three pops.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // A Google account that is already signed in causes a Firebase sign-out and is then
            // discarded, so only the account returned in this result is used.
            GoogleSignInAccount acc = GoogleSignIn.getLastSignedInAccount(requireActivity());
            if (acc != null) {
                FirebaseAuth.getInstance().signOut();
                acc = null;
            }
            // If the result holds no account, getResult throws ApiException. The error is logged,
            // acc stays null, and firebaseAuthWithGoogle returns at once.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                acc = account;
            } catch (ApiException e) {
                AnalyticEvents.getInstance().exception(e);
            }
            firebaseAuthWithGoogle(acc);
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            if (iPickerImage != null) {
                iPickerImage.onSuccess(selectedImage);
            }
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase credential and signs in. On success it logs the
     * email, passes the user to UserRepository and stores FIRST_AUTH as true. A failed sign-in
     * changes nothing.
     */
    private void firebaseAuthWithGoogle(@Nullable GoogleSignInAccount acct) {
        if (acct == null) {
            return;
        }
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        AnalyticEvents.getInstance().sendAuthorizedInVoting(user.getEmail());
                        UserRepository.getInstance().setAuthUser(getActivity().getApplicationContext(), user, null);
                        sharedPreferences.edit().putBoolean("FIRST_AUTH", true).apply();
                    }
                });
    }

    public int getChildFragmentCount() {
        return getChildFragmentManager().getBackStackEntryCount();
    }

    @Override
    public boolean onBackPressed() {
        // Queues a pop of the top child screen. The pop is queued, so the count read next still
        // includes that entry. A count of 1 therefore means the last pushed screen is being left,
        // and the stack is reset to a fresh song list as in onExitProfile. It returns false in
        // every case.
        getChildFragmentManager().popBackStack();
        if (getChildFragmentCount() == 1) {
            clearStack();
            getChildFragmentManager().popBackStack("LIST_SONGS", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            setFragment(VotingListFragment.newInstance(this));
        }
        return false;
    }

    @Override
    public void isVisibility() {
    }

    @Override
    public void setProButtonVisible(boolean isVisible) {
    }

    public void setSongRemoteId(String remoteId) {
        // Asks the list view model to find a song by its remote id. searchSongByRemoteId below
        // does the same but passes true as an extra argument.
        votingListViewModel.findAndOpenSong(remoteId);
    }

    public void searchSongByRemoteId(String songRemoteId) {
        votingListViewModel.findAndOpenSong(songRemoteId, true);
    }
}
