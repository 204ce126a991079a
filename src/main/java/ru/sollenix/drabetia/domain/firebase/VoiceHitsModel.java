/*
 * Holds one karaoke song as a Realm record keyed by guid, filled from a sheet row through the
 * eight-argument constructor. Screens that show a lock take an unmanaged copy through the copy
 * constructor, which carries every field over and sets the lock state. tonality() parses the
 * stored key text on each call, and getMidi loads the song's MIDI through FbExercise.fetchMidi and
 * passes the file on only when the load succeeded.
 */
package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;

/**
 * A song from a TV voice show, sung as karaoke to its MIDI. pro "0" marks a song that is always
 * free. The Realm primary key is guid.
 */
public class VoiceHitsModel extends RealmObject implements Serializable {

    @PrimaryKey
    private String guid;
    private String performer;
    private String description;
    private String tonality;
    private String language;
    private String youtubeLink;
    private String midiWebUrl;
    private String midiLocalLink;
    private String type;
    private Integer result;
    private String pro;
    /**
     * Boxed, so a record that was never given a lock state holds null.
     */
    private Boolean isLocked;
    /**
     * The copy constructor shares this object with the source record rather than duplicating it.
     */
    private VbUserExerciseStatistic vbUserExerciseStatistic;

    public VoiceHitsModel() {
    }

    /**
     * In the column order of the voice show sheet.
     */
    public VoiceHitsModel(String guid, String performer, String description, String tonality,
                          String language, String youtubeLink, String midiWebUrl, String pro) {
        // The sheet has no column for midiLocalLink, type, result, isLocked or the statistic, so
        // all of them stay null here.
        this.guid = guid;
        this.performer = performer;
        this.description = description;
        this.tonality = tonality;
        this.language = language;
        this.youtubeLink = youtubeLink;
        this.midiWebUrl = midiWebUrl;
        this.pro = pro;
    }

    /**
     * An unmanaged copy with the given lock state.
     */
    public VoiceHitsModel(VoiceHitsModel voiceHitsModel, boolean isLocked) {
        this.guid = voiceHitsModel.getGuId();
        this.performer = voiceHitsModel.getPerformer();
        this.description = voiceHitsModel.getDescription();
        this.tonality = voiceHitsModel.getTonality();
        this.language = voiceHitsModel.getLanguage();
        this.youtubeLink = voiceHitsModel.getYoutubeLink();
        this.midiWebUrl = voiceHitsModel.getMidiWebUrl();
        this.midiLocalLink = voiceHitsModel.getMidiLocalLink();
        // type and result have no getters, so they are read straight from the other instance's
        // fields.
        this.type = voiceHitsModel.type;
        this.result = voiceHitsModel.result;
        this.pro = voiceHitsModel.getPro();
        this.vbUserExerciseStatistic = voiceHitsModel.vbUserExerciseStatistic;
        this.isLocked = isLocked;
    }

    public String getGuId() {
        return guid;
    }

    public void setGuId(String guid) {
        this.guid = guid;
    }

    public String getPerformer() {
        return performer;
    }

    public void setPerformer(String performer) {
        this.performer = performer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getMidiWebUrl() {
        return midiWebUrl;
    }

    public String getMidiLocalLink() {
        return midiLocalLink;
    }

    public void setMidiLocalLink(String midiLocalLink) {
        this.midiLocalLink = midiLocalLink;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    /**
     * Null means not locked.
     */
    public boolean isLocked() {
        return isLocked != null && isLocked;
    }

    public void setStatistic(VbUserExerciseStatistic statistic) {
        this.vbUserExerciseStatistic = statistic;
    }

    /**
     * The song's original key.
     */
    public Tonality tonality() {
        // Tonality.fromString throws IllegalArgumentException on empty or unreadable text and
        // NullPointerException on null, so a song with no key fails here. For example, "F#m" gives
        // F_SHARP_MINOR and "Bb" gives A_SHARP.
        return Tonality.fromString(tonality);
    }

    /**
     * Loads the song's original MIDI and hands it over; nothing is handed over when it cannot be
     * loaded.
     */
    public void getMidi(GenerateListener generateListener) {
        // Both the local and the web link are passed on. fetchMidi hands the callback null when
        // the load fails.
        FbExercise.fetchMidi(midiLocalLink, midiWebUrl, midiFile -> {
            // The null check drops failures, so the listener never learns that loading failed and
            // simply is not called.
            if (midiFile != null) {
                generateListener.generated(midiFile);
            }
        });
    }
}
