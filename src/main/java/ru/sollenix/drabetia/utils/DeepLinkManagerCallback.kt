/*
 * Receives a link string once it has been obtained.
 */
package ru.sollenix.drabetia.utils

interface DeepLinkManagerCallback {
    fun onSuccessGetLink(link: String)
}
