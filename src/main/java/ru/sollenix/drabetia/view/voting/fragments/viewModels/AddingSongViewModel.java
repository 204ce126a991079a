package ru.sollenix.drabetia.view.voting.fragments.viewModels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;

import ru.sollenix.drabetia.view.voting.interfaces.IAdd;
import ru.sollenix.drabetia.view.voting.models.Language;
import ru.sollenix.drabetia.view.voting.models.SongForVotes;
import ru.sollenix.drabetia.view.voting.repository.VotingForSongRepository;

/**
 * The draft of a suggested song and its language, shared by the adding-song and language screens.
 */
public class AddingSongViewModel extends ViewModel {

    private final MutableLiveData<SongForVotes> liveSong = new MutableLiveData<>();
    private final MutableLiveData<Language> liveLanguage = new MutableLiveData<>();

    public LiveData<SongForVotes> liveSong() {
        return liveSong;
    }

    public void setCurrentSong(SongForVotes song) {
        liveSong.setValue(song);
    }

    public LiveData<Language> liveLanguage() {
        return liveLanguage;
    }

    public void setLanguage(Language language) {
        liveLanguage.setValue(language);
    }

    /**
     * Uploads the song's image, then creates the song with the votes given to it.
     */
    public void addSong(HashMap<String, Object> song, IAdd iAdd) {
        VotingForSongRepository.getInstance().addSong(song, iAdd);
    }
}
