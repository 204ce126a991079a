package ru.sollenix.drabetia.utils;

/**
 * Settings of the karaoke build that the shared dialogs read. The congratulation for a karaoke
 * song names the share of the song that had to be sung to earn its vote.
 */
public class KaraokeHelper {

    private static final KaraokeHelper instance = new KaraokeHelper();

    /**
     * Percent of the song's notes to hit for the vote.
     */
    private final int karaokeCongratsVoteSongPercent = 80;

    public static KaraokeHelper getInstance() {
        return instance;
    }

    public int getKaraokeCongratsVoteSongPercent() {
        return karaokeCongratsVoteSongPercent;
    }
}
