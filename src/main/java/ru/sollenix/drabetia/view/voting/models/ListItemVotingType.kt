/*
 * The four kinds of rows that a voting list can contain.
 */
package ru.sollenix.drabetia.view.voting.models

enum class ListItemVotingType {
    TIMER,
    HEADER,
    COLLECTED_SONG,
    NOT_COLLECTED_SONG
}
