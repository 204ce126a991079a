/*
 * Declares how to start sign-in, a Firebase step taking a GoogleSignInAccount, and sign-out given
 * an IUserAuth.
 */
package ru.sollenix.drabetia.view

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

import ru.sollenix.drabetia.view.voting.interfaces.IUserAuth

interface IGoogleAuth {
    fun singIn()
    fun firebaseAuthWithGoogle(account: GoogleSignInAccount)
    fun signOut(iUserAuth: IUserAuth)
}
