/*
 * Callback that receives the list of songs returned by a search.
 */
package ru.sollenix.drabetia.view.voting.interfaces

import ru.sollenix.drabetia.view.voting.models.SongForVotes

interface ISearchViewModel {
    fun onSuccessGetSongs(listSongs: List<SongForVotes>)
}
