/*
 * Hosts the voting screens in one container and implements the IVotingActivity callbacks that
 * those screens call. The song list is placed without a back stack entry, and every other screen
 * goes through open, which replaces the container and adds a back stack entry. Back therefore
 * walks through the screens back to the list. Leaving the profile clears the whole stack and puts
 * a new list in place. Image picking is a round trip: pickImage keeps the caller's IPickerImage,
 * and onActivityResult hands it the chosen image's Uri.
 */
package ru.sollenix.drabetia.view.voting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import ru.sollenix.drabetia.AbsActivity;
import ru.sollenix.drabetia.sharedlibrary.R;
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
import ru.sollenix.drabetia.view.voting.interfaces.IVotingActivity;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.repository.VotesPurchases;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;

/**
 * Hosts the voting screens itself, without a VotingFragment: the screens then call back through
 * this activity. The song list is the root; every other screen is pushed on the back stack.
 */
public class VotingActivity extends AbsActivity implements IVotingActivity {

    /**
     * The request code that ties the result of the image picker back to pickImage.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private IPickerImage iPickerImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voting);
        // The repository singleton is given this app's package name before any screen is shown.
        VotingForSongRepository.getInstance().setProjectName(getPackageName());
        // Runs on every onCreate, including recreations after a configuration change.
        new VotesPurchases(this).loadVotePacks();
        // After a recreation the fragment manager restores the shown screens, and adding the list
        // again would stack a second one on top.
        if (savedInstanceState == null) {
            showList();
        }
    }

    private void showList() {
        // The list goes in without addToBackStack, so it is the root, and it can be found with the
        // tag LIST_SONGS.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.voting_container, VotingListFragment.newInstance(null), "LIST_SONGS")
                .commit();
    }

    /**
     * addToBackStack(null) lets back undo the replace and bring the previous screen back.
     */
    private void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.voting_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void signIn() {
        // Hands over to the singIn method of the base activity.
        singIn();
    }

    @Override
    public void onExitProfile() {
        // Pops every entry, including the first, because of POP_BACK_STACK_INCLUSIVE, and the
        // following commit then sets up a fresh list as the root.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showList();
    }

    @Override
    public void openProfileFragment() {
        open(ProfileFragment.newInstance(null));
    }

    @Override
    public void openProfileEditingFragment() {
        open(ProfileEditingFragment.newInstance());
    }

    @Override
    public void openAddingSongFragment() {
        open(AddingSongFragment.newInstance(null));
    }

    @Override
    public void openSongComments(SongForVotes song) {
        // The view model is held by this activity, so a fragment that asks for it with the
        // activity as owner gets the same instance and the song set here.
        ViewModelProviders.of(this).get(SongCommentsViewModel.class).setSong(song);
        open(SongCommentsFragment.newInstance(null));
    }

    @Override
    public void openAddComment() {
        open(AddingCommentFragment.newInstance());
    }

    @Override
    public void openLanguageFragment() {
        open(LanguageFragment.newInstance(null));
    }

    @Override
    public void openBuyingVotesFragment() {
        open(BuyingVotesFragment.newInstance());
    }

    @Override
    public void pickImage(IPickerImage iPickerImage) {
        // Kept only in this field and not saved, so after a recreation the field is null and the
        // result is ignored.
        this.iPickerImage = iPickerImage;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    @Override
    public void setProButtonVisible(boolean isVisible) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries an Intent, and whose callback is still known,
        // reaches onSuccess. A cancelled pick is dropped without a call.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null && iPickerImage != null) {
            iPickerImage.onSuccess(data.getData());
        }
    }
}
