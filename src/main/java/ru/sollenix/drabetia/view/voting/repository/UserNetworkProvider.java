/*
 * Reads, creates and edits the signed-in user's Firestore document at
 * apps/{projectName}/users/{uid}, and publishes the latest User through liveUser. getUser attaches
 * a snapshot listener that posts each existing version of the document. When no document exists,
 * it writes a new one seeded from the Firebase account and the locally stored vote count. addVotes
 * calls a per-project callable Cloud Function with a hashed operation string and reports the
 * outcome through IPurchases. update can first upload a local avatar to Firebase Storage and swap
 * in its download URL. It then writes the changes and restarts the listener held in userListener.
 */
package ru.sollenix.drabetia.view.voting.repository;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.utils.BitmapUtil;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.IFirebaseUser;
import ru.sollenix.drabetia.view.voting.interfaces.IEditUser;
import ru.sollenix.drabetia.view.voting.interfaces.IPurchases;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository;

public class UserNetworkProvider {

    /**
     * Eagerly created shared instance returned by getInstance.
     */
    private static final UserNetworkProvider instance = new UserNetworkProvider();

    public static UserNetworkProvider getInstance() {
        return instance;
    }

    private MutableLiveData<User> liveUser;
    private FirebaseFunctions mFunctions;
    private FirebaseFirestore firebaseFirestore;
    /**
     * Registration from listenUser, kept so a later call can remove it first; the listener added
     * in getUser is not stored here.
     */
    private ListenerRegistration userListener;

    public UserNetworkProvider() {
        mFunctions = FirebaseFunctions.getInstance();
        liveUser = new MutableLiveData<>();
        firebaseFirestore = FirebaseFirestore.getInstance();
    }

    public void getUser(String projectName, FirebaseUser iUser, IFirebaseUser iFirebaseUser) {
        // iUser must be non-null; its uid names the document.
        String uuid = iUser.getUid();
        firebaseFirestore
                .collection("apps")
                .document(projectName)
                .collection("users")
                .document(uuid)
                .addSnapshotListener((value, error) -> {
                    if (error != null) {
                        AnalyticEvents.getInstance().sendingError(error.getMessage());
                        if (iFirebaseUser != null) {
                            iFirebaseUser.onFailureGetFirebaseUser();
                        }
                        return;
                    }
                    // Each time the document exists, local votes are zeroed, the user is posted
                    // and onSuccessGetFirebaseUser runs again.
                    if (value != null && value.exists()) {
                            User user = User.fromDocument(value);
                            user.setUuid(value.getId());

                            UserRepository.getInstance().zeroingVotes();

                            // postValue may be called from any thread; observers receive the value
                            // on the main thread.
                            liveUser.postValue(user);

                            if (iFirebaseUser != null) {
                                iFirebaseUser.onSuccessGetFirebaseUser();
                            }
                    } else {

                        // First sign-in: the new document starts with the locally counted votes
                        // and an empty avatar. Once create writes it, this listener fires again
                        // and takes the branch above.
                        int localUserVoices = UserRepository.getInstance().getLocalUserVoices();

                        Map<String, Object> userDoc = new HashMap<>();
                        userDoc.put("email", iUser.getEmail());
                        userDoc.put("name", iUser.getDisplayName());
                        userDoc.put("avatar", "");
                        userDoc.put("votes", localUserVoices);
                        userDoc.put("lang", UserRepository.getInstance().getCurrentLocaleCode());
                        create(projectName, iUser.getUid(), userDoc, iFirebaseUser);
                    }

                });
    }

    public void addVotes(String projectName,
                         String uuid,
                         String receipt,
                         int votes,
                         String release,
                         IPurchases iPurchases) {

        Task<HashMap<String, Object>> action = functionAddVotesNew(projectName, uuid, receipt, release, votes);
        // A null Task means no hash could be made; the request is skipped and iPurchases is never
        // called.
        if (action == null) return;
        action.addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Exception e = task.getException();
                AnalyticEvents.getInstance().sendingError(e.getMessage());
                if (iPurchases != null) iPurchases.onFailurePay(e.getMessage());
            } else {
                HashMap<String, Object> result = task.getResult();
                // A null result ends the call without any callback to iPurchases.
                if (result != null) {

                    String status = String.valueOf(result.get("status"));

                    // Only the status text "ok" counts as success. Any other status, including a
                    // missing one read as "null", goes to onFailurePay with the text of the error
                    // field.
                    if (status.trim().equals("ok")) {

                        UserRepository.getInstance().zeroingVotes();
                        if (iPurchases != null) iPurchases.onSuccessPay();
                    } else {
                        String error = String.valueOf(result.get("error"));
                        Log.e(UserNetworkProvider.class.getSimpleName(), "Error: " + error);
                        if (iPurchases != null) iPurchases.onFailurePay(error);
                    }

                }
            }
        }).addOnFailureListener(e -> Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage()));
    }

    private Task<HashMap<String, Object>> functionAddVotesNew(String projectName,
                                                              String uuid,
                                                              String receipt,
                                                              String release,
                                                              int votes) {
        long timestamp = System.currentTimeMillis();
        // The timestamp and votes concatenated here are sent unchanged in the payload. For
        // example, project "p", uuid "u", votes 5 and release "r" give "pu", then the timestamp,
        // then "5r", then the fixed suffix.
        String request = projectName + uuid + timestamp + votes + release + "HASH_SALT_PLACEHOLDER";
        String operation = LibApp.getHash(request);
        // Returning null makes addVotes stop without sending anything.
        if (operation == null || operation.isEmpty()) return null;

        Map<String, Object> data = new HashMap<>();
        data.put("votes", votes);
        // receipt is optional and left out of the payload when null.
        if (receipt != null) data.put("receipt", receipt);
        data.put("operation", operation);
        data.put("timestamp", timestamp);
        data.put("release", release);
        data.put("uid", uuid);

        return mFunctions
                .getHttpsCallable(projectName + "_" + "addVotes")
                .call(data)
                .continueWith(task -> (HashMap<String, Object>) task.getResult().getData());
    }

    private void create(String projectName, String uuid, Map<String, Object> userDoc, IFirebaseUser iFirebaseUser) {
        // set() replaces the whole document with userDoc.
        String document = "apps/" + projectName + "/" + "users/" + uuid;
        firebaseFirestore
                .document(document)
                .set(userDoc)
                .addOnSuccessListener(unused -> {
                    if (iFirebaseUser != null) {
                        iFirebaseUser.onSuccessGetFirebaseUser();
                    }

                })
                .addOnFailureListener(e -> {
                    AnalyticEvents.getInstance().sendingError(e.getMessage());
                    if (iFirebaseUser != null) {
                        iFirebaseUser.onFailureGetFirebaseUser();
                    }
                });
    }

    public void update(String projectName, String uuid, Map<String, Object> userDoc, IEditUser iEditUser) {

        String imageUrl = (String) userDoc.get("avatar");
        boolean avatarNotSaveInStore = ((imageUrl != null && imageUrl.trim().contains("storage")) || (imageUrl != null && imageUrl.contains("content://"))) && !imageUrl.contains("firebase");
        if (avatarNotSaveInStore) {

            StorageReference storageRef = FirebaseStorage.getInstance().getReference();

            Uri uri = null;
            String imageName = null;
            Bitmap imageBitmap = null;
            if (imageUrl.contains("content://")) {
                uri = Uri.parse(imageUrl);
                imageName = uri.getLastPathSegment();
                imageBitmap = BitmapUtil.resizeBitmap(uri, 600);
            } else {
                File file = new File(imageUrl);
                imageBitmap = BitmapUtil.resizeBitmap(file.getPath(), 600);
                imageName = Uri.fromFile(file).getLastPathSegment();
            }
            // If the image cannot be read or resized, nothing is written and the edit fails.
            if (imageBitmap == null) {
                iEditUser.onFailure();
                return;
            }

            // The object path is images/{uid}_{imageName}, so two users with the same file name
            // get separate objects.
            StorageReference userRef = storageRef.child("images/" + uuid + "_" + imageName);

            UploadTask task = userRef.putBytes(BitmapUtil.getImgBytes(imageBitmap));
            task.addOnFailureListener(exception -> {
                iEditUser.onFailure();
            }).addOnSuccessListener(taskSnapshot -> {

                userRef.getDownloadUrl().addOnSuccessListener(user -> {

                    // Replaces the local path in the caller's map with the download URL before
                    // writing.
                    userDoc.put("avatar", String.valueOf(user));

                    // update() changes only the listed fields and fails if the document does not
                    // exist.
                    firebaseFirestore.
                            document("apps/" + projectName + "/" + "users/" + uuid)
                            .update(userDoc)
                            .addOnSuccessListener(unused -> {
                                // Restarts listening so liveUser picks up the edited document.
                                listenUser(projectName, uuid);
                                iEditUser.onSuccessEdit();
                            })
                            .addOnFailureListener(e -> {
                                iEditUser.onFailure();
                                Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
                            });

                }).addOnFailureListener(e -> iEditUser.onFailure());
            });

        } else {
            firebaseFirestore.
                    document("apps/" + projectName + "/" + "users/" + uuid)
                    .update(userDoc)
                    .addOnSuccessListener(unused -> {
                        listenUser(projectName, uuid);
                        iEditUser.onSuccessEdit();
                    })
                    .addOnFailureListener(e -> {
                        Log.e(UserNetworkProvider.class.getSimpleName(), e.getMessage());
                        iEditUser.onFailure();
                    });
        }
    }

    private void listenUser(String projectName, String uuid) {
        // Removing the old registration keeps at most one listener from this method active.
        if (userListener != null) {
            userListener.remove();
        }
        userListener = firebaseFirestore
                .collection("apps")
                .document(projectName)
                .collection("users")
                .document(uuid)
                .addSnapshotListener((value, error) -> {
                    // Errors and missing documents are ignored here; only existing snapshots are
                    // posted.
                    if (value != null && value.exists()) {
                        User user = User.fromDocument(value);
                        user.setUuid(value.getId());
                        liveUser.postValue(user);
                    }

                });
    }

    public LiveData<User> liveUser() {
        return liveUser;
    }
}
