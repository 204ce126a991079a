/*
 * Base activity that signs the user in with Google, exchanges that account for a Firebase session
 * and publishes each outcome as an AuthStates value in LiveData. onCreate checks the package name,
 * and only non-Huawei builds create the FirebaseAuth instance and the Google client. singIn
 * launches the Google picker; onActivityResult takes the account and passes it to
 * firebaseAuthWithGoogle. That method signs in to Firebase and hands the user to UserRepository
 * with this activity as the IFirebaseUser callback. The callback's two methods publish success or
 * failure, while cancellation and early failures are written to authUserLive directly.
 */
package ru.sollenix.drabetia

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.sollenix.drabetia.view.IFirebaseUser
import ru.sollenix.drabetia.view.IGoogleAuth
import ru.sollenix.drabetia.view.voting.VotingActivity
import ru.sollenix.drabetia.view.voting.interfaces.IUserAuth
import ru.sollenix.drabetia.view.voting.utils.AuthStates
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository

open class AbsActivity : AppCompatActivity(), IGoogleAuth, IFirebaseUser {

    private var mAuth: FirebaseAuth? = null
    private var sharedPreferences: SharedPreferences? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    private val rcSignIn: Int = 101
    /**
     * Starts at IsWaitingAuth, and every sign-in path ends by writing a new state here; outside
     * code reads it only through getAuthLiveUser.
     */
    private val authUserLive = MutableLiveData<AuthStates>(AuthStates.IsWaitingAuth)
    private var isHuawei: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = getSharedPreferences("SHARED_SETTINGS", MODE_PRIVATE)
        val packageName =  applicationContext.applicationInfo.packageName
        // A package name such as "a.b.huawei" sets this flag, and then mAuth and
        // mGoogleSignInClient stay null for the activity's lifetime.
        isHuawei = packageName.contains(".huawei")
        if (!isHuawei) {
            initGooglePart()
        }

    }

    private fun initGooglePart() {
        // The ID token is requested because firebaseAuthWithGoogle builds its Firebase credential
        // from account.idToken.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestId()
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .build()
        mAuth = FirebaseAuth.getInstance()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    override fun onStart() {
        super.onStart()
        // Restores an existing Firebase session into UserRepository with a null callback, so this
        // path publishes no AuthStates value.
        if (mAuth != null && !isHuawei) {
            val firebaseUser = mAuth!!.currentUser
            if (firebaseUser != null) {
                UserRepository.getInstance().setAuthUser(applicationContext, firebaseUser, null)
            }
        }
    }


    /**
     * Needs the client built in initGooglePart; the picker's result comes back in onActivityResult
     * under rcSignIn.
     */
    override fun singIn() {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, rcSignIn)
    }

    /**
     * Firebase sign-out happens at once, but onSignOutSuccess runs only after the Google client
     * finishes signing out; with a null client it is never called.
     */
    override fun signOut(iUserAuth: IUserAuth) {
        mAuth?.signOut()
        mGoogleSignInClient?.signOut()
            ?.addOnCompleteListener(this) { iUserAuth.onSignOutSuccess() }
    }

    override fun firebaseAuthWithGoogle(account: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        // The listener is bound to this activity, so the result is delivered through its
        // lifecycle.
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this
            ) { task ->
                if (task.isSuccessful) {
                    val user = mAuth!!.currentUser
                    AnalyticEvents.getInstance()
                        .sendAuthorizedInVoting(user!!.email)
                    UserRepository.getInstance().setAuthUser(applicationContext, user, this)
                    // The FIRST_AUTH flag is written to the same SHARED_SETTINGS file that
                    // PromoRepository uses.
                    sharedPreferences?.edit()?.putBoolean("FIRST_AUTH", true)?.apply()

                }
                else {
                    // A cancelled task becomes IsCanceledAuth; any other failure sends its
                    // exception message to analytics and becomes IsFailAuth.
                    if (task.isCanceled) {
                        authUserLive.value = AuthStates.IsCanceledAuth
                    } else if (!task.isSuccessful) {
                        AnalyticEvents.getInstance().sendingError(task.exception?.message)
                        authUserLive.value = AuthStates.IsFailAuth
                    }

                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are left to the superclass.
        if (requestCode == rcSignIn) {
            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in fails. That case is logged and
                    // published as IsFailAuth.
                    val account = task.getResult(ApiException::class.java)
                    firebaseAuthWithGoogle(account!!)
                } catch (e: ApiException) {
                    Log.e(VotingActivity::class.java.simpleName, "Google sign in failed", e)
                    authUserLive.value = AuthStates.IsFailAuth
                }
            }
            else {
                // Any non-OK result code, for example when the user backs out of the picker, is
                // treated as a cancellation rather than a failure.
                authUserLive.value = AuthStates.IsCanceledAuth
            }
        }
    }

    fun getAuthLiveUser(): LiveData<AuthStates> = authUserLive

    /**
     * Final states of the UserRepository step, reached after a successful Firebase sign-in.
     */
    override fun onSuccessGetFirebaseUser() {
        authUserLive.value = AuthStates.IsSuccessAuth
    }

    override fun onFailureGetFirebaseUser() {
        authUserLive.value = AuthStates.IsFailAuth
    }


}
