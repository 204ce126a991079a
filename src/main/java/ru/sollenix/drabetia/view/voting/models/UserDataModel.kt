/*
 * Pairs a string resource id for a title with a voices text.
 */
package ru.sollenix.drabetia.view.voting.models

import androidx.annotation.StringRes

data class UserDataModel(
    @StringRes
    val titleTextResId: Int,
    val voices: String
)
