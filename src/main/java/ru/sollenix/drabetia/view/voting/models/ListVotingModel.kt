/*
 * One row of the voting list: id, row kind and optional song.
 */
package ru.sollenix.drabetia.view.voting.models

data class ListVotingModel(
    val id: String,
    val listItemVotingType: ListItemVotingType,
    val songForVotes: SongForVotes?
)
