/*
 * Immutable author name and avatar value, both of them nullable.
 */
package ru.sollenix.drabetia.view.voting.models

data class Author(
    val authorName: String?,
    val authorAvatar: String?)
