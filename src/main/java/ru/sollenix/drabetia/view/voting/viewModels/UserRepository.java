/*
 * Keeps the current user and the vote count the UI shows. A signed-in user arrives from
 * UserNetworkProvider's liveUser; otherwise a "fake" user is built from a vote counter kept in
 * SharedPreferences. The constructor links the LiveData objects: every network user is stored,
 * then posted to liveUser, and both liveUser and liveFakeUser push their non-null user's vote
 * count into liveVoices. Server writes (votes, user edits, fetching) go through
 * UserNetworkProvider with an app name derived from the package name.
 */
package ru.sollenix.drabetia.view.voting.viewModels;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.C;
import ru.sollenix.drabetia.view.AnalyticEvents;
import ru.sollenix.drabetia.view.IFirebaseUser;
import ru.sollenix.drabetia.view.voting.interfaces.IEditUser;
import ru.sollenix.drabetia.view.voting.interfaces.IPurchases;
import ru.sollenix.drabetia.view.voting.models.User;
import ru.sollenix.drabetia.view.voting.repository.UserNetworkProvider;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;

public class UserRepository {

    /**
     * Created eagerly when the class is initialized, and the constructor calls LibApp.context(),
     * so that context must already be available then.
     */
    private static final UserRepository instance = new UserRepository();
    public static UserRepository getInstance(){
        return instance;
    }

    private User user;
    private  SharedPreferences sharedPreferences;
    private MutableLiveData<User> liveFakeUser;
    private MutableLiveData<User> liveUser;
    private MutableLiveData<Integer> liveVoices;

    /**
     * Only used to tag the crash-report email in setAuthUser.
     */
    private boolean isHasPurchase = false;


    public String getCurrentLocaleCode() {
        return LibApp.context().getResources().getConfiguration().locale.getLanguage();
    }

    public UserRepository() {
        sharedPreferences  = LibApp.context().getSharedPreferences("SHARED_SETTINGS", Context.MODE_PRIVATE);
        liveFakeUser = new MutableLiveData<User>();
        liveUser = new MutableLiveData<>();
        liveVoices = new MutableLiveData<>();

        // observeForever is never removed, so this link lasts as long as the repository. A user
        // without lang gets the device language code written to the server, and is stored and
        // published whether or not that write succeeds.
        UserNetworkProvider.getInstance().liveUser().observeForever(user -> {
            if(user.getLang()==null) {
                Map<String, Object> docData = new HashMap<>();
                docData.put("lang", getCurrentLocaleCode());

                editUser(LibApp.context(), user.getUuid(), docData, new IEditUser() {
                    @Override
                    public void onSuccessEdit() {
                    }
                    @Override
                    public void onFailure() {
                        // Only failures are handled; a successful locale write does nothing
                        // further here.
                        Log.e(UserRepository.class.getSimpleName(), "Ошибка при установке локали");
                    }
                });
            }

            // The field is set at once, while postValue delivers later on the main thread, so
            // getUser and getUserVoices see the new user before liveUser observers run.
            setUser(user);
            liveUser.postValue(user);
        });

        // Null values are skipped by both observers, so liveVoices keeps the last count instead of
        // being cleared.
        liveUser.observeForever(thisLiveUser -> {
            if(thisLiveUser!=null){
                liveVoices.postValue(thisLiveUser.getVotes());
            }
        });

        liveFakeUser.observeForever(user1 -> {
            if(user1!=null) {
                liveVoices.postValue(user1.getVotes());
            }
        });
    }

    public LiveData<Integer> getLiveVoices(){
        return liveVoices;
    }

    /**
     * Real user first, then the fake user, else 0.
     */
    public int getUserVoices(){

        if(user==null) {
            if(liveFakeUser.getValue()==null) {
                return 0;
            } else {
                return liveFakeUser.getValue().getVotes();
            }
        } else {
            return user.getVotes();
        }
    }

    public boolean isEnoughVotesForAddSong() {
        // Threshold of 10: 9 votes gives false, 10 gives true.
        if (getUserVoices() >= 10) {
            return true;
        } else {
            return false;
    }
}

    public boolean hasUser(){
        return user!=null?true:false;
    }

    /**
     * Analytics logs the bought amount before scaling. The compound *= multiplies by the
     * coefficient and narrows back to int; with a coefficient of 2, 5 bought votes are sent as 10,
     * tagged "BUY_VOTES".
     */
    public void addVoiceWithCoefficient(Context context, String uuid, String purchaseData, int votes, IPurchases iPurchases){
        AnalyticEvents.getInstance().buyVoices(votes);

        votes*=VotingHelper.getInstance().getDrabetiaVoteCoefficient();
        String appName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        UserNetworkProvider.getInstance().addVotes(appName, uuid, purchaseData, votes, "BUY_VOTES",iPurchases);

    }

    public void addVoiceWithoutCoefficient(Context context, String uuid, String purchaseData, int votes, String nameOfVote, IPurchases iPurchases){
        String appName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        UserNetworkProvider.getInstance().addVotes(appName, uuid, purchaseData, votes, nameOfVote,iPurchases);

    }

    /**
     * No coefficient is applied here. A signed-in user gets the local counter reset to 0 and the
     * votes added on the server, with no purchase data or callback. Otherwise the votes go to the
     * local counter and a new fake user is posted, which updates liveVoices.
     */
    public void addVoiceWithCoefficient(Context context, String nameOfVoices, int votes){
        if(getUser()!=null) {
            zeroingVotes();
            addVoiceWithoutCoefficient(context, user.getUuid(), null, votes,nameOfVoices, null);
        } else {
            if(liveFakeUser.getValue()==null) {
                liveFakeUser.getValue();
                addVoiceToLocal(votes);
                liveFakeUser.postValue(getFakeUser());
            } else {
                addVoiceToLocal(votes);
                liveFakeUser.postValue(getFakeUser());
            }
        }
    }

    public void zeroingVotes(){
        sharedPreferences.edit().putInt("local_user_voices", 0).apply();
    }

    /**
     * An absent key reads as 1, so on fresh storage addVoiceToLocal(3) stores 4.
     */
    public int getLocalUserVoices(){
        return sharedPreferences.getInt("local_user_voices",1);
    }

    private void addVoiceToLocal(int votes){
        int localUserVoices = getLocalUserVoices();
        int result = localUserVoices+votes;

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // getFakeUser called right after already reads the new sum.
        sharedPreferences.edit().putInt("local_user_voices", result).apply();
    }

    public boolean isFirstAuth(){
       return sharedPreferences.getBoolean("FIRST_AUTH",false);
    }

    /**
     * A non-empty email is attached to crash reports together with the purchase flag. The user is
     * fetched with the result sent to iFirebaseUser, and the analytics authorization property is
     * true only for a non-null firebaseUser.
     */
    public void setAuthUser(Context context, FirebaseUser firebaseUser, IFirebaseUser iFirebaseUser){
        if(firebaseUser!=null&&firebaseUser.getEmail()!=null&&!firebaseUser.getEmail().isEmpty()) {
            LibApp.addMailToCrash(firebaseUser.getEmail(), isHasPurchase);
        }

        String appName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
        UserNetworkProvider.getInstance().getUser(appName, firebaseUser, iFirebaseUser);

        AnalyticEvents.getInstance().setUserPropertyAuthorization(firebaseUser!=null);
    }

    public User getUser() {
        return user;
    }

    /**
     * setValue must be called on the main thread. liveVoices ignores the null, so the count
     * switches to that of the newly posted fake user built from local storage.
     */
    public void exitUser() {
        user=null;
        liveUser.setValue(null);
        liveFakeUser.postValue(getFakeUser());
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Reading this while a real user is set clears liveFakeUser with setValue, so the first call
     * must come from the main thread.
     */
    public LiveData<User> liveUser() {
        if(liveUser.getValue()!=null) {
            //Стираем фейкового пользователя
            liveFakeUser.setValue(null);
        }

        return liveUser;
    }

    public void editUser(Context context,String userUuid, Map<String, Object> docData, IEditUser iEditUser){
        String appName = C.PACKAGE_NAMES.getProjectNameForFirebase(context.getPackageName());
       UserNetworkProvider.getInstance().update(appName, userUuid, docData, iEditUser);
    }

    public void setHasPurchase(boolean hasPurchase) {
        isHasPurchase = hasPurchase;
    }

    /**
     * The same user goes to both LiveData, so liveUser can hold the fake user while the user field
     * stays unchanged.
     */
    public void setFakeUser(User fakeUser){
        liveFakeUser.postValue(fakeUser);
        liveUser.postValue(fakeUser);
    }

    /**
     * A fresh object each call, with uuid "fake" and the locally stored vote count.
     */
    public User getFakeUser(){
        User fakeUser = new User();
        fakeUser.setUuid("fake");
        fakeUser.setVotes(getLocalUserVoices());
        return fakeUser;
    }
}
