/*
 * Realm-persisted lesson (a day) holding a list of ExerciseFromZero items plus a section name and
 * a tonality, serialisable and also mapped by Jackson. Beyond plain accessors it derives lesson
 * state from its exercises: progress is the share of exercises whose own hasAttempt() is true, and
 * the lesson counts as attempted only at full progress. The exercise whose generation type is EXAM
 * is looked up to generate a MIDI file, which is handed to the caller's GenerateListener.
 */
package ru.sollenix.drabetia.domain.firebase;

import com.annimon.stream.Stream;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

import ru.sollenix.drabetia.domain.music.Tonality;

public class LessonFromZero extends RealmObject implements Serializable {

    /**
     * The day guid is the primary key, so it must be unique among stored lessons.
     */
    @PrimaryKey
    private String dayGuid;
    private String dayNumber;
    private String dayTitle;
    private RealmList<ExerciseFromZero> exercisesFromZero;
    private String sectionName;
    /**
     * Raw tonality text; tonality() parses it and supplies a default when it is unset.
     */
    private String tonality;

    public LessonFromZero() {
    }

    public LessonFromZero(String dayNumber, String dayGuid, String dayTitle, RealmList<ExerciseFromZero> exercisesFromZero) {
        this.dayNumber = dayNumber;
        this.dayGuid = dayGuid;
        this.dayTitle = dayTitle;
        this.exercisesFromZero = exercisesFromZero;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getDayGuid() {
        return dayGuid;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public String getTonality() {
        return tonality;
    }

    public RealmList<ExerciseFromZero> getExercisesFromZero() {
        return exercisesFromZero;
    }

    public void setDayGuid(String dayGuid) {
        this.dayGuid = dayGuid;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public void setExercisesFromZero(List<ExerciseFromZero> exercisesFromZero) {
        // Copies the elements into a new unmanaged RealmList instead of keeping the caller's list;
        // a null argument throws NullPointerException.
        this.exercisesFromZero = new RealmList<>(exercisesFromZero.toArray(new ExerciseFromZero[0]));
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void examMidiFile(GenerateListener generateListener) {
        // With no exercises there is nothing to generate, so the listener is never called.
        if (getExercisesFromZero() == null || getExercisesFromZero().isEmpty()) {
            return;
        }
        exam().getMidi(midiFile -> {
            midiFile.resetIfToneDiffNotNull();
            generateListener.generated(midiFile);
        });
    }

    public ExerciseFromZero exam() {
        // Takes the first exercise whose generation type equals "EXAM"; get() throws
        // NoSuchElementException when there is none, so callers need such an exercise to exist.
        return Stream.ofNullable(getExercisesFromZero())
                .filter(exerciseWhm -> exerciseWhm.getGenerationType().equals("EXAM"))
                .findFirst()
                .get();
    }

    public Tonality tonality() {
        if (getTonality() != null && !getTonality().isEmpty()) {
            return Tonality.fromString(getTonality());
        }else {
            // A null or empty stored tonality falls back to parsing "Am".
            return Tonality.fromString("Am");
        }
    }

    @JsonIgnore
    public int calculateLessonProgressInPercents() {
        float totalSize = getExercisesFromZero().size();
        // Float division keeps the fraction until the final cast truncates it: 2 of 3 attempted
        // gives 2/3f*100 = 66.67, returned as 66. An empty list gives 0/0f = NaN, which the int
        // cast turns into 0.
        return (int) (getFinishedExerciseCount(getExercisesFromZero()) / totalSize * 100);
    }

    private int getFinishedExerciseCount(List<ExerciseFromZero> exerciseList) {
        int counter = 0;
        for (ExerciseFromZero exerciseFromZero : exerciseList) {
            if (exerciseFromZero.hasAttempt()) {
                counter += 1;
            }
        }
        return counter;
    }

    public boolean hasAttempt() {
        // True only when progress is exactly 100, that is when every exercise has an attempt: 3 of
        // 4 gives 75 and false, 4 of 4 gives 100 and true.
        return getFinishedExerciseCount(getExercisesFromZero()) > 0
                && calculateLessonProgressInPercents() > 0
                && calculateLessonProgressInPercents() == 100;
    }

    public ExerciseFromZero getExerciseByGuid(String guid) {
        // Returns null rather than throwing when no exercise carries the guid.
        return Stream.ofNullable(exercisesFromZero)
                .filter(exWhm -> exWhm.getExerciseGuid().equals(guid))
                .findFirst()
                .orElse(null);
    }
}
