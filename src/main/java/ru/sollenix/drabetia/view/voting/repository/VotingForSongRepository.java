/*
 * Singleton repository for the voting screens of one app, whose songs live in Firestore under
 * apps/<projectName>/songs and whose writes go through callable Cloud Functions named with the
 * same projectName prefix, so setProjectName must run before any query or call. requestDataNew
 * builds the voting list: a header, the collected songs, a timer marker, then the first page of
 * not-collected songs. That first page sets maxProgress and the lastNotCollectedSong cursor that
 * getNotCollectedSong pages from. Results reach callers as RxJava Singles, as LiveData for
 * comments, or through callback interfaces.
 */
package ru.sollenix.drabetia.view.voting.repository;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.utils.BitmapUtil;
import ru.sollenix.drabetia.view.voting.fragments.viewModels.SongCommentsViewModel;
import ru.sollenix.drabetia.view.voting.interfaces.IAdd;
import ru.sollenix.drabetia.view.voting.interfaces.ISearchViewModel;
import ru.sollenix.drabetia.view.voting.models.Author;
import ru.sollenix.drabetia.view.voting.models.Comments;
import ru.sollenix.drabetia.view.voting.models.ListItemVotingType;
import ru.sollenix.drabetia.view.voting.models.ListVotingModel;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;

public class VotingForSongRepository {

    /**
     * Created when the class loads, so the constructor's calls to the Firebase singletons and
     * LibApp.context() must already work at that point.
     */
    private static final VotingForSongRepository instance = new VotingForSongRepository();
    private String TAG = VotingForSongRepository.class.getSimpleName();
    private String projectName;
    /**
     * User count of the first song on the initial not-collected page, used as 100% by getProgress;
     * while it is 0 no progress is computed.
     */
    private int maxProgress;

    /**
     * Search cache: once filled, searchSongs serves this list without querying again.
     */
    private List<SongForVotes> songForVotes;
    private List<String> languages;
    private MutableLiveData<List<Comments>> liveComments;

    private FirebaseFunctions mFunctions;

    private MutableLiveData<List<SongForVotes>> liveAllSongs;
    private MutableLiveData<List<SongForVotes>> liveCollectedSongs;
    private FirebaseFirestore firebaseFirestore;
    /**
     * Paging cursor: the last raw document of the most recent not-collected page, including
     * documents that were filtered out.
     */
    private DocumentSnapshot lastNotCollectedSong;

    /**
     * Highest list index marked as a success song: indices 0..3 in karaoke builds, only index 0
     * otherwise.
     */
    private int maxSuccessSongIndex;

    public VotingForSongRepository() {
        maxProgress = 0;
        songForVotes = new ArrayList<>();
        languages = new ArrayList<>();
        liveComments = new MutableLiveData<>();
        mFunctions = FirebaseFunctions.getInstance();
        liveAllSongs = new MutableLiveData<>();
        liveCollectedSongs = new MutableLiveData<>();
        firebaseFirestore = FirebaseFirestore.getInstance();
        maxSuccessSongIndex = ((LibApp) LibApp.context()).isKaraoke()? 3 : 0;
    }

    public void setProjectName(String packageName) {
        this.projectName = C.PACKAGE_NAMES.getProjectNameForFirebase(packageName);
    }

    public void setLanguages(List<String> langs) {
        languages.clear();
        languages.addAll(langs);
    }

    /**
     * The list is built across both flatMap steps, so the not-collected query starts only after
     * the collected query has completed. Example with countPage 20: header, N collected songs,
     * timer, then up to 20 not-collected songs. As side effects this also resets maxProgress and
     * the paging cursor.
     */
    public Single<List<ListVotingModel>> requestDataNew(final int countPage) {
        final List<ListVotingModel> list = new ArrayList<>();
        list.add(new ListVotingModel("HEADER_ITEM", ListItemVotingType.HEADER, null));

        return getCollectedSongs()
                .flatMap(collectedSongs -> {
                    for(SongForVotes collectedSong : collectedSongs) {
                        list.add(new ListVotingModel(collectedSong.getSongRemoteId(), ListItemVotingType.COLLECTED_SONG, collectedSong));
                    }

                    list.add(new ListVotingModel("TIMER_ITEM", ListItemVotingType.TIMER, null));

                    return getInitNotCollectedSong(countPage);
                }).flatMap(notCollectedSong -> {
                    // Because the query sorts by votes descending, element 0 is the top-voted song
                    // kept, and its user count becomes the 100% reference for progress.
                    if(!notCollectedSong.isEmpty()) {
                        maxProgress = notCollectedSong.get(0).getUserCount();
                        refreshCurrentList(notCollectedSong, true);
                    }

                    for(SongForVotes notCollectedSong1:notCollectedSong) {
                        list.add(new ListVotingModel(notCollectedSong1.getSongRemoteId(), ListItemVotingType.NOT_COLLECTED_SONG, notCollectedSong1));
                    }

                    return Single.just(list);
                });
    }

    /**
     * Never fails: a failed read still emits an empty list.
     */
    public Single<List<SongForVotes>> getCollectedSongs() {
        return Single.create(emitter -> {
            List<SongForVotes> collectedSong = new ArrayList<>();
            getQueryCollectedSong().get().addOnCompleteListener(task -> {

                if(task.isSuccessful()) {
                    for(DocumentSnapshot doc : task.getResult()) {
                        // Keeps documents whose collected flag is true and whose hidden flag is
                        // not true; a missing hidden field counts as visible.
                        if(doc.contains("collected") && doc.getBoolean("collected") && !Boolean.TRUE.equals(doc.getBoolean("hidden"))) {
                            collectedSong.add(createSong(doc));
                        }
                    }
                }

                emitter.onSuccess(collectedSong);
            });
        });
    }

    /**
     * Has no filter and sorts by votes ascending, so the whole collection is read and filtered on
     * the client.
     */
    private Query getQueryCollectedSong() {
        return firebaseFirestore.collection("apps").document(projectName).collection("songs").orderBy("votes");
    }

    /**
     * A Firestore equality filter does not match documents that lack the field, so songs without a
     * hidden field never appear on these pages.
     */
    private Query getQueryNotCollectedSong() {
        return firebaseFirestore.collection("apps").document(projectName).collection("songs").whereEqualTo("hidden", false).orderBy("votes", Query.Direction.DESCENDING);
    }

    /**
     * Text fields are built by string concatenation, so a missing field becomes the text "null"
     * instead of null. Votes is parsed as an int and stored both as votes and as countVote.
     * Collected defaults to false when the field is absent.
     */
    SongForVotes createSong(DocumentSnapshot doc) {
        SongForVotes songForVotes = new SongForVotes();
        String added = doc.get("added") + "";
        String name = doc.get("name") + "";
        String artist = doc.get("artist") + "";
        String image = doc.get("image") + "";
        String added_by = doc.get("added_by") + "";
        boolean collected;
        if (doc.contains("collected")) {
            collected = doc.getBoolean("collected");
        } else {
            collected = false;
        }
        int votes = Integer.parseInt(doc.get("votes") + "");
        songForVotes.setSongRemoteId(doc.getId());
        songForVotes.setName(name);
        songForVotes.setImage(image);
        songForVotes.setAddBy(added_by);
        songForVotes.setArtist(artist);
        songForVotes.setAdded(added);
        songForVotes.setVotes(votes);
        songForVotes.setCountVote(votes);
        songForVotes.setCollected(collected);
        return songForVotes;
    }



    /**
     * The song with this id; fails when it can't be read.
     */
    public Single<SongForVotes> getSong(final String songRemoteId) {
        return Single.create(emitter -> firebaseFirestore.collection("apps").document(projectName).collection("songs")
                .document(songRemoteId).get().addOnCompleteListener(new SongSnapshotListener(this, emitter)));
    }

    /**
     * A failed read passes null docs, which yields an empty list instead of an error.
     */
    private Single<List<SongForVotes>> getInitNotCollectedSong(final int countPage) {
        return Single.create(emitter -> getQueryNotCollectedSong().limit(countPage).get().addOnCompleteListener(task -> {
            List<DocumentSnapshot>  docs = task.isSuccessful() ? task.getResult().getDocuments() : null;
            emitter.onSuccess(convertToNotCollectedSong(docs));
        }));
    }

    /**
     * The cursor moves to the last document read even when that document is filtered out, so the
     * next page continues after everything already fetched. Empty or null input leaves the cursor
     * unchanged.
     */
    private List<SongForVotes> convertToNotCollectedSong(List<DocumentSnapshot> docs) {
        List<SongForVotes> notCollectedSongs = new ArrayList<>();
        if(docs != null && !docs.isEmpty()) {
            DocumentSnapshot lastDoc = docs.get(docs.size()-1);
            for(DocumentSnapshot doc:docs) {
                if(((doc.contains("collected") && !doc.getBoolean("collected")) || !doc.contains("collected")) && !Boolean.TRUE.equals(doc.getBoolean("hidden"))) {
                    notCollectedSongs.add(createSong(doc));
                }
            }
            lastNotCollectedSong = lastDoc;
        }
        return notCollectedSongs;
    }

    /**
     * Each page after the first repeats the cursor document and skips it. Example with countPage
     * 10: the first page returns docs 1–10, and the next call starts at doc 10 and returns docs
     * 10–19, of which at most 9 are new.
     */
    public Single<List<SongForVotes>> getNotCollectedSong(final int countPage) {
        final List<SongForVotes> notCollected = new ArrayList<>();
        return Single.create(emitter -> {
            Query query = getQueryNotCollectedSong();
            if(lastNotCollectedSong != null) {
                query = query.startAt(lastNotCollectedSong);
            }
            query.limit(countPage).get().addOnCompleteListener(task -> {
                if(task.isSuccessful()) {
                    List<DocumentSnapshot> docs = task.getResult().getDocuments();
                    if(!docs.isEmpty()) {
                        DocumentSnapshot lastDoc = docs.get(docs.size()-1);
                        for(DocumentSnapshot doc:docs) {
                            Boolean hidden = doc.getBoolean("hidden");
                            // Unlike the first page, hidden must be present and explicitly false
                            // here.
                            if(((doc.contains("collected") && !doc.getBoolean("collected")) || !doc.contains("collected")) && hidden != null && !hidden) {
                                // startAt is inclusive, so the last document of the previous page comes back again
                                if(lastNotCollectedSong != null && lastNotCollectedSong.getId().equals(doc.getId())) {
                                    continue;
                                }
                                notCollected.add(createSong(doc));
                            }
                        }
                        // The cursor advances only when a page returns documents, so an empty page
                        // leaves it in place for a later retry.
                        lastNotCollectedSong = lastDoc;
                    }
                }

                // A failed read emits the list as it stands, which is empty, and the cursor is not
                // moved.
                emitter.onSuccess(notCollected);
            });
        });
    }


    /**
     * Reads comments newest first, 10 at a time, starting at startDoc inclusive. An empty page or
     * a failed read returns without touching liveComments or the caller's cursor. Each result
     * replaces liveComments entirely.
     */
    public void getCommentsForSongWithoutFunction(String idSong,
                                                  DocumentSnapshot startDoc,
                                                  final SongCommentsViewModel.ISongCommentViewModel iSongCommentViewModel
    ) {
        Query query = firebaseFirestore.collection("apps").document(projectName).collection("songs")
                .document(idSong).collection("comments").orderBy("timestamp", Query.Direction.DESCENDING);
        if(startDoc != null) {
            query = query.startAt(startDoc);
        }
        query.limit(10).get().addOnCompleteListener(task -> {
            if(task.isSuccessful()) {
                QuerySnapshot querySnapshot = task.getResult();
                if(querySnapshot.getDocuments().isEmpty()) {
                    return;
                }
                List<Comments> listComments = new ArrayList<>();
                List<DocumentSnapshot> docs = new ArrayList<>(querySnapshot.getDocuments());
                for(DocumentSnapshot doc:docs) {
                    String author = (String) doc.get("author");
                    Long getVotesLong = doc.getLong("votes");
                    if(getVotesLong == null) {
                        // Comments without a numeric votes field are dropped from the page, but
                        // they still count toward its 10-document limit.
                        continue;
                    }
                    int votes = getVotesLong.intValue();
                    String text = String.valueOf(doc.get("text"));
                    long timestamp = doc.getDate("timestamp").getTime();

                    Comments commentsObj = new Comments();
                    commentsObj.setAuthor(author);
                    commentsObj.setText(text);
                    // The author Single is only stored here and does not read anything until the
                    // UI subscribes to it.
                    commentsObj.setAuthorSingle(getAuthorSingle(author));
                    commentsObj.setTimestamp(getDate(timestamp));
                    commentsObj.setVotes(votes);
                    commentsObj.setDocumentId(doc.getId());

                    listComments.add(commentsObj);
                }
                // The caller keeps the last raw document of this page as the startDoc for the next
                // request.
                iSongCommentViewModel.setLastDocumentSnapshot(docs.get(docs.size()-1));
                liveComments.setValue(listComments);
            }
        });
    }

    /**
     * Reads users/<uid>; a missing name or avatar comes back as null inside the Author. A failed
     * read is logged and emitted as the error.
     */
    public Single<Author> getAuthorSingle(final String uid) {
        return Single.create(emitter -> {
            firebaseFirestore.collection("apps").document(projectName).collection("users").document(uid).get()
                    .addOnSuccessListener((DocumentSnapshot doc) -> {
                        String name = doc.getString("name");
                        String avatar = doc.getString("avatar");
                        emitter.onSuccess(new Author(name, avatar));
                    })
                    .addOnFailureListener(e -> {
                        Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
                        emitter.onError(e);
                    });
        });
    }

    /**
     * Counts as success only when the function's status field, trimmed, equals "ok". Otherwise its
     * error field is passed on, which is the text "null" when absent. A failed call passes the
     * exception's message.
     */
    public void addSong(String idSong, String uid, String comment, int votes, final IAdd iAdd) {
        functionAddCommentToSong(idSong, uid, comment, votes).addOnCompleteListener(task -> {
            if(task.isSuccessful()) {
                HashMap<String, Object> result = task.getResult();
                if(String.valueOf(result.get("status")).trim().equals("ok")) {
                    iAdd.addSuccess();
                } else {
                    String error = String.valueOf(result.get("error"));
                    iAdd.onFail(error);
                }
            } else {
                Exception e = task.getException();
                iAdd.onFail(e.getMessage());
            }
        });
    }

    /**
     * Formats epoch milliseconds as day, abbreviated month and year in the device's default locale
     * and time zone, and logs each timestamp at error level.
     */
    private String getDate(long time) {
        Log.e(VotingForSongRepository.class.getSimpleName(), "timestamp: " + time);
        return new SimpleDateFormat("dd MMM yyyy").format(time);
    }

    /**
     * Fits the bitmap inside a maxImageSize square while keeping its aspect ratio. Example:
     * 1200x800 with max 600 gives ratio min(0.5, 0.75) = 0.5, so 600x400. Smaller images are
     * enlarged: 300x200 becomes 600x400.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min( maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round( ratio * realImage.getWidth());
        int height = Math.round( ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    private byte[] getImgBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 keeps the most JPEG detail, at the cost of a larger upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public void addSong(final HashMap<String, Object> song, final IAdd iAdd) {
        try {
            if (String.valueOf(song.get("image")).trim().contains("storage") || String.valueOf(song.get("image")).trim().contains("content://")) {
                StorageReference storageRef = FirebaseStorage.getInstance().getReference();
                StorageReference imageRef;
                Bitmap scaled;
                String imgName;
                String pathFile = String.valueOf(song.get("image"));
                if (pathFile.contains("content://")) {
                    Uri imageUri = Uri.parse(pathFile);
                    imgName = imageUri.getLastPathSegment();
                    scaled = BitmapUtil.resizeBitmap(imageUri, 600);
                } else {
                    imgName = Uri.fromFile(new File(pathFile)).getLastPathSegment();
                    scaled = BitmapUtil.resizeBitmap(pathFile, 600);
                }

                // Objects are named by a random id plus the file's last path segment, so images
                // with the same file name get separate storage paths.
                imageRef = storageRef.child("images/" + UUID.randomUUID().toString() + "_" + imgName);

                UploadTask uploadTask = imageRef.putBytes(getImgBytes(scaled));
                // A failure in the upload or in the download-URL lookup reports its message, and
                // no song is created.
                uploadTask.addOnFailureListener(e -> iAdd.onFail(e.getMessage())).addOnSuccessListener(taskSnapshot ->
                        imageRef.getDownloadUrl().addOnSuccessListener(uri -> {
                            // the local image path is replaced with the uploaded image's download URL
                            song.put("image", String.valueOf(uri));
                            functionAddSong(song)
                                        .addOnCompleteListener(task -> {
                                    if(!task.isSuccessful()) {
                                        Log.d(TAG, "addSong: task is not success");
                                        Exception e = task.getException();
                                        Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
                                        String error = e.getMessage();
                                        iAdd.onFail(error);
                                    }else {
                                        Log.d(TAG, "addSong: task is success");
                                        HashMap<String, Object> result = task.getResult();
                                        if(String.valueOf(result.get("status")).trim().equals("ok")) {
                                            iAdd.addSuccess();
                                            Log.d(TAG, "addSong: task is success final");
                                        } else {
                                            String error = String.valueOf(result.get("error"));
                                            iAdd.onFail(error);
                                            Log.d(TAG, "addSong: task is not success final");
                                        }
                                    }
                                });
                        }).addOnFailureListener(e -> iAdd.onFail(e.getMessage())));
            } else {
                iAdd.onFail("error");
            }
        }catch (Exception e) {
            iAdd.onFail(LibApp.context().getString(R.string.error_add_song));
            Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * A random reqid makes each call carry a distinct request id. If the callable fails, getResult
     * inside continueWith throws, so the returned task fails and addSong takes its exception
     * branch.
     */
    private Task<HashMap<String, Object>> functionAddCommentToSong(String idSong, String uid, String comment, int votes) {
        Map<String, Object> data = new HashMap<>();
        data.put("votes", votes);
        data.put("text", comment);
        data.put("uid", uid);
        data.put("song", idSong);
        data.put("reqid", UUID.randomUUID().toString());

        return mFunctions.getHttpsCallable(getInstance().projectName+"_vote").call(data).continueWith(task -> {
            return (HashMap) task.getResult().getData();
        });
    }

    /**
     * The song map is sent as-is, with image already replaced by the download URL.
     */
    private Task<HashMap<String, Object>> functionAddSong(HashMap<String, Object> document) {
        return mFunctions.getHttpsCallable(projectName+"_createSong")
                .call(document)
                .continueWith(task -> (HashMap) task.getResult().getData());
    }

    /**
     * Calls the project's songComments function with only the song id and returns its raw result
     * map.
     */
    private Task<HashMap> functionGetComments(String idSong) {
        Map<String, Object> data = new HashMap<>();
        data.put("song", idSong);

        return mFunctions.getHttpsCallable(projectName+"_songComments")
                .call(data)
                .continueWith(task -> (HashMap) task.getResult().getData());
    }

    /**
     * A failed read is only logged, and the callback is never invoked in that case.
     */
    public void searchSongs(final ISearchViewModel iSearchViewModel) {
        if(!songForVotes.isEmpty()) {
            iSearchViewModel.onSuccessGetSongs(songForVotes);
        } else {
            firebaseFirestore.collection("apps").document(projectName).collection("songs").get()
                    .addOnSuccessListener(queryDocumentSnapshots -> {
                        songForVotes.clear();
                        for(DocumentSnapshot doc : queryDocumentSnapshots.getDocuments()) {
                            songForVotes.add(createSong(doc));
                        }
                        iSearchViewModel.onSuccessGetSongs(songForVotes);
                    }).addOnFailureListener(e -> Log.e(VotingForSongRepository.class.getSimpleName(), e.getMessage()));
        }
    }

    public static VotingForSongRepository getInstance() {
        return instance;
    }

    public LiveData<List<SongForVotes>> getLiveAllSongs() {
        return liveAllSongs;
    }

    public LiveData<List<SongForVotes>> getLiveCollectedSongs() {
        return liveCollectedSongs;
    }

    public LiveData<List<Comments>> liveComments() {
        return liveComments;
    }

    public void refreshLiveComments() {
        // postValue may be called from any thread; observers receive the empty list on the main
        // thread.
        liveComments.postValue(new ArrayList<>());
    }

    /**
     * Does nothing while maxProgress is 0. With isMaxProgress set, entries whose index is at most
     * maxSuccessSongIndex are flagged. For example, in a karaoke build the first four entries
     * (indices 0–3) are flagged true and the rest false.
     */
    public void refreshCurrentList(final List<SongForVotes> list, final boolean isMaxProgress) {
        if(!list.isEmpty() && maxProgress > 0) {
            for(SongForVotes songForVotes : list) {

                songForVotes.setProgress(
                        getProgress(maxProgress, songForVotes)
                );

                if(isMaxProgress) {
                    songForVotes.setSuccessSongCount(list.indexOf(songForVotes) <= maxSuccessSongIndex);
                }
            }
        }
    }

    /**
     * Integer arithmetic truncates: with maxProgress 40 and a user count of 7, 700 / 40 gives 17.
     */
    private int getProgress(final int maxProgress, SongForVotes songForVotes) {
        return songForVotes.getUserCount()*100/maxProgress;
    }
}
