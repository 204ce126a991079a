/*
 * Lets the signed-in user change their first name, last name and avatar, then sends the result to
 * UserRepository.editUser. onCreate takes a snapshot of the repository user and its avatar, and
 * onCreateView inflates the layout and calls initGUI to wire everything. Photo picks and deletions
 * go through liveUserPhoto, whose observer redraws the preview and sets the save button's state.
 * The two text watchers also set that state by comparing the trimmed, case-insensitive text with
 * the name loaded at start. Image picking and back navigation go to parentFragment when
 * newInstance supplied one, otherwise to the hosting VotingActivity.
 */
package ru.sollenix.drabetia.view.voting.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.voting.VotingActivity;
import ru.sollenix.drabetia.view.voting.VotingFragment;
import ru.sollenix.drabetia.view.voting.interfaces.IEditUser;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.models.UserPhoto;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class ProfileEditingFragment extends Fragment {
    private View root;
    private CircleImageView userPreview;
    private TextView userNameShort;
    private ImageButton btnDeletePhoto;
    private ImageButton btnEditPreview;
    private TextInputEditText editName;
    private TextInputEditText editFamily;
    private MaterialButton btnSave;
    /**
     * Snapshot of the repository user taken in onCreate; nothing here refreshes it, and the save
     * request reads its uuid, email and avatar.
     */
    private User currentUser;
    /**
     * Avatar captured in onCreate; it is compared with the path of a picked photo to decide
     * whether the avatar really changed.
     */
    private String oldAvatar;
    /**
     * Set only by newInstance(VotingFragment) and held as a plain field, not in the fragment
     * arguments; null routes picking and navigation to VotingActivity.
     */
    private VotingFragment parentFragment;
    /**
     * Latest photo action, null until the user picks or deletes; a UserPhoto with a null URI and
     * the delete flag set means "remove avatar".
     */
    private MutableLiveData<UserPhoto> liveUserPhoto;
    private ProgressBar progressBar;
    private ImageButton btnBack;
    /**
     * имя и фамилия в изначальном состоянии
     */
    private String firstName;
    /**
     * Defaults to empty, so for a one-word name the last-name watcher compares against "" and any
     * non-empty last name enables saving.
     */
    private String secondName = "";

    public ProfileEditingFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveUserPhoto = new MutableLiveData<>();
        // Read before the view exists so initGUI can fill the fields; getAvatar is called on the
        // result at once.
        currentUser = UserRepository.getInstance().getUser();
        oldAvatar = currentUser.getAvatar();
    }

    public static ProfileEditingFragment newInstance() {
        return new ProfileEditingFragment();
    }

    public static ProfileEditingFragment newInstance(VotingFragment parentFragment) {
        ProfileEditingFragment f = new ProfileEditingFragment();
        f.parentFragment = parentFragment;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.profile_editing_fragment, container, false);
        initGUI();
        return root;
    }

    private void initGUI() {
        progressBar = root.findViewById(R.id.progress);
        btnSave = root.findViewById(R.id.btn_save);
        btnDeletePhoto = root.findViewById(R.id.btn_delete_photo);
        btnEditPreview = root.findViewById(R.id.btn_edit_photo);
        // The picker callback wraps the chosen URI as a non-delete UserPhoto, and setting it fires
        // the observer below.
        btnEditPreview.setOnClickListener(view -> {
            if (getActivity() != null && parentFragment == null) {
                ((VotingActivity)getActivity()).pickImage(uri -> liveUserPhoto.setValue(new UserPhoto(uri, false)));
            } else {
                parentFragment.pickImage(uri -> liveUserPhoto.setValue(new UserPhoto(uri, false)));
            }
        });
        // Deletion is recorded as UserPhoto(null, true); the observer then shows initials and the
        // save handler sends an empty avatar.
        btnDeletePhoto.setOnClickListener(view -> liveUserPhoto.setValue(new UserPhoto(null, true)));
        userNameShort = root.findViewById(R.id.user_name_short);
        userPreview = root.findViewById(R.id.user_preview);
        editName = root.findViewById(R.id.txtTextNotification);
        editFamily = root.findViewById(R.id.edit_second_name);
        btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(view -> {
            if (parentFragment != null) {
                parentFragment.onBackPressed();
            } else {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saving is disabled when the trimmed name is empty, when firstName is not yet
                // set, or when the name matches the original ignoring case and spaces. For
                // example, original "Anna" and typed " anna " disables it, while "Anya" enables
                // it.
                if (String.valueOf(editable).trim() == null ||
                        String.valueOf(editable).trim().isEmpty() || firstName == null ||
                        firstName.toLowerCase().trim().equals(String.valueOf(editable).trim().toLowerCase())) {
                    editSaveBtn(false);
                } else {
                    editSaveBtn(true);
                }
            }
        });
        editFamily.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the first-name watcher, checked against secondName.
                String secondNameCurrent = String.valueOf(editFamily.getText()).trim();
                if (secondNameCurrent == null ||
                        secondNameCurrent.isEmpty() || secondName == null ||
                        secondName.toLowerCase().trim().equals(secondNameCurrent.trim().toLowerCase())) {
                    editSaveBtn(false);
                } else {
                    editSaveBtn(true);
                }
            }
        });
        editSaveBtn(false);
        if (currentUser != null) {
            editSaveBtn(false);
            String avatar = currentUser.getAvatar();
            // The name is split on single spaces; only the first two tokens reach the edit fields.
            String[] splitedName = currentUser.getName().split(" ");
            if (avatar != null && !avatar.isEmpty()) {
                userNameShort.setVisibility(View.INVISIBLE);
                btnDeletePhoto.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(avatar).apply(new RequestOptions()
                        .override(600, 600))
                        .into(userPreview);
            } else {
                btnDeletePhoto.setVisibility(View.INVISIBLE);
                String name = "";
                // Initials take the first character of each non-empty token, so "Ivan Petrov"
                // gives "IP"; empty tokens from double spaces are skipped.
                for (String s : splitedName) {
                    if (!s.isEmpty()) name += s.substring(0, 1);
                }
                userPreview.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_preview_empty));
                userNameShort.setText(name);
                userNameShort.setVisibility(View.VISIBLE);
            }
            if (splitedName.length > 0) {
                // firstName is assigned before setText because setText fires the watcher, which
                // then sees equal text and keeps saving disabled; secondName is handled the same
                // way.
                firstName = splitedName[0];
                editName.setText(splitedName[0]);
                if (splitedName.length > 1) {
                    secondName = splitedName[1];
                    editFamily.setText(splitedName[1]);
                }
            }
            // Final state after the fields are filled: saving is enabled only if the user's avatar
            // now differs from the one captured in onCreate.
            editSaveBtn(oldAvatar == null ? currentUser.getAvatar() != null : !oldAvatar.trim().equals(currentUser.getAvatar()));
        }
        btnSave.setOnClickListener(view -> {
            // Without a uuid there is nothing to address the update to, so the click is ignored.
            if (currentUser.getUuid() == null || currentUser.getUuid().isEmpty()) {
                return;
            }
            AnalyticEvents.getInstance().sendClickOnSaveProfile(currentUser.getEmail(), currentUser.getName());
            UserPhoto userPhoto = liveUserPhoto.getValue();
            Map<String, Object> params = new HashMap<>();
            // The name is rebuilt as the untrimmed first-name text, a space, and the untrimmed
            // last-name text.
            params.put("name", editName.getText() + " " + editFamily.getText());
            params.put("email", currentUser.getEmail());
            // The current avatar is the default; it is replaced by "" on deletion, or by the new
            // URI string when a photo was picked whose path differs from oldAvatar.
            params.put("avatar", currentUser.getAvatar());
            if (userPhoto != null && userPhoto.isDeletePhoto()) {
                params.put("avatar", "");
            } else {
                if (userPhoto != null && userPhoto.getUserPhotoUri() != null &&
                        (oldAvatar == null || !oldAvatar.trim().equals(userPhoto.getUserPhotoUri().getPath().trim()))) {
                    params.put("avatar", userPhoto.getUserPhotoUri().toString());
                }
            }
            params.put("lang", UserRepository.getInstance().getCurrentLocaleCode());
            // The button is swapped for the progress bar for the duration of the request; only
            // onFailure swaps them back.
            btnSave.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            UserRepository.getInstance().editUser(LibApp.context(), currentUser.getUuid(), params, new IEditUser() {
                @Override
                public void onSuccessEdit() {
                    // On success the screen is left as with its back button.
                    if (parentFragment != null) {
                        parentFragment.onBackPressed();
                    } else if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }

                @Override
                public void onFailure() {
                    progressBar.setVisibility(View.INVISIBLE);
                    btnSave.setVisibility(View.VISIBLE);
                    // The user stays on the screen with the entered values so they can retry.
                    Toast.makeText(getContext(), R.string.error_edit_profile, Toast.LENGTH_SHORT).show();
                }
            });
        });
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        liveUserPhoto.observe(getViewLifecycleOwner(), userPhoto -> {
            // A null value, a missing or empty URI path, or a deletion all fall back to the empty
            // placeholder with initials.
            if (userPhoto == null || userPhoto.getUserPhotoUri() == null
                    || userPhoto.getUserPhotoUri().getPath().isEmpty()
                    || userPhoto.isDeletePhoto()) {
                btnDeletePhoto.setVisibility(View.INVISIBLE);
                String[] splitedName = currentUser.getName().split(" ");
                String name = "";
                for (String s : splitedName) {
                    if (!s.isEmpty()) name += s.substring(0, 1);
                }
                userPreview.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.user_preview_empty));
                userNameShort.setText(name);
                userNameShort.setVisibility(View.VISIBLE);
            } else {
                userNameShort.setVisibility(View.INVISIBLE);
                btnDeletePhoto.setVisibility(View.VISIBLE);
                // Glide is keyed to the ImageView here rather than the activity, so the load
                // follows the view's lifecycle.
                Glide.with(userPreview).load(userPhoto.getUserPhotoUri()).into(userPreview);
            }
            // saving stays disabled only when the picked photo is the current avatar
            editSaveBtn(!(userPhoto != null && userPhoto.getUserPhotoUri() != null &&
                    userPhoto.getUserPhotoUri().getPath() != null &&
                    !userPhoto.getUserPhotoUri().getPath().isEmpty() &&
                    oldAvatar != null && oldAvatar.trim().equals(userPhoto.getUserPhotoUri().getPath().trim())));
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Every enable or disable decision on this screen goes through this method, and the latest
     * call wins.
     */
    private void editSaveBtn(boolean isEnable) {
        btnSave.setEnabled(isEnable);
    }
}
