/*
 * Gives the paging library voting-list data sources, all sharing the one repository passed in.
 */
package ru.sollenix.drabetia.view.voting

import androidx.paging.DataSource

import ru.sollenix.drabetia.view.voting.dataSources.SongsDataSource
import ru.sollenix.drabetia.view.voting.models.ListVotingModel
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository

class ListVotingDataSourceFactory(
    private val votingForSongRepository: VotingForSongRepository
) : DataSource.Factory<Int, ListVotingModel>() {
    /**
     * Builds a new SongsDataSource on each call, since paging asks for a fresh source after the
     * old one is invalidated.
     */
    override fun create(): DataSource<Int, ListVotingModel> {
        return SongsDataSource(votingForSongRepository)
    }
}
