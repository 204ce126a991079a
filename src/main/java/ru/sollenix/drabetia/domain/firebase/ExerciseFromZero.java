package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic;

/**
 * One exercise of a day of the course from zero: sung to a MIDI ("KAR") or watched on YouTube.
 * generationType "EXAM" marks the day's exam. exerciseGuid is the Realm primary key.
 */
public class ExerciseFromZero extends RealmObject implements Serializable {

    @PrimaryKey
    private String exerciseGuid;
    private String exerciseTitle;
    private String description;
    private String type;
    private String generationType;
    private String midiWebUrl;
    private String youtubeLink;
    private String midiLocalLink;
    private VbUserExerciseStatistic statistic;

    public ExerciseFromZero() {
    }

    public ExerciseFromZero(String exerciseGuid, String exerciseTitle, String description, String type,
                            String generationType, String midiWebUrl, String youtubeLink) {
        this.exerciseGuid = exerciseGuid;
        this.exerciseTitle = exerciseTitle;
        this.description = description;
        this.type = type;
        this.generationType = generationType;
        this.midiWebUrl = midiWebUrl;
        this.youtubeLink = youtubeLink;
    }

    public String getExerciseGuid() {
        return exerciseGuid;
    }

    public void setExerciseGuid(String exerciseGuid) {
        this.exerciseGuid = exerciseGuid;
    }

    public String getExerciseTitle() {
        return exerciseTitle;
    }

    public void setExerciseTitle(String exerciseTitle) {
        this.exerciseTitle = exerciseTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGenerationType() {
        return generationType;
    }

    public void setGenerationType(String generationType) {
        this.generationType = generationType;
    }

    public String getMidiWebUrl() {
        return midiWebUrl;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getMidiLocalLink() {
        return midiLocalLink;
    }

    public void setMidiLocalLink(String midiLocalLink) {
        this.midiLocalLink = midiLocalLink;
    }

    public VbUserExerciseStatistic getStatistic() {
        return statistic;
    }

    public void setStatistic(VbUserExerciseStatistic statistic) {
        this.statistic = statistic;
    }

    /**
     * Sung or watched at least once with a result above zero.
     */
    public boolean hasAttempt() {
        return statistic != null && statistic.getAveragePercent() > 0;
    }

    /**
     * The length of the exercise's bundled or already cached MIDI in milliseconds; 0 for a video
     * or when unknown.
     */
    public long fastDurationMs() {
        return FbExercise.midiDurationMs(midiLocalLink, midiWebUrl);
    }

    /**
     * Loads the exercise's original MIDI and hands it over; nothing is handed over when it cannot
     * be loaded.
     */
    public void getMidi(GenerateListener generateListener) {
        FbExercise.fetchMidi(midiLocalLink, midiWebUrl, midiFile -> {
            if (midiFile != null) {
                generateListener.generated(midiFile);
            }
        });
    }
}
