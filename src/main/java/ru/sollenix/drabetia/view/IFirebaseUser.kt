/*
 * Reports success or failure of getting a Firebase user, with no data.
 */
package ru.sollenix.drabetia.view

interface IFirebaseUser {
    fun onSuccessGetFirebaseUser()
    fun onFailureGetFirebaseUser()
}
