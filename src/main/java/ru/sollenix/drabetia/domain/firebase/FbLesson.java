/*
 * Realm model of a lesson that Jackson and Firebase also map, holding an ordered list of exercises
 * of which one is typed EXAM. MIDI generation, transposition and the current tonality all go
 * through exam(), which finds that exercise and works on its MIDI file. Progress is derived from
 * the exercises, either from their attempts or from their statistics. As an ItemSingingHistory
 * entry it swaps in localized header and description text for one fixed introduction lesson.
 * Per-language video ids are stored as key/value pairs and turned into a Map and back.
 */
package ru.sollenix.drabetia.domain.firebase;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.firebase.database.PropertyName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.domain.userdata.VbVocalRange;
import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.sound.VbMidiFile;
import ru.sollenix.drabetia.utils.FbTextMapper;
import ru.sollenix.drabetia.utils.RawResourceUtils;
import ru.sollenix.drabetia.utils.StringMapper;

import static com.annimon.stream.Stream.ofNullable;

/**
 * Unknown JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FbLesson extends RealmObject implements Serializable, ItemSingingHistory {
    // Lesson shown as the "how does it work" introduction
    private static final String INTRO_LESSON_GUID = "9B3970A289CC415E940891929A751F81";

    /**
     * Realm primary key; getHeader and getDescription compare it with INTRO_LESSON_GUID, so it
     * must not be null there.
     */
    @PrimaryKey private String guid;
    private String name;
    private String artist;
    private Long number;
    private Integer difficulty;
    /**
     * Pairs of language key and video id, read and written as a Map by howToSingYoutubeIdByLang
     * and setHowToSingYoutubeIdByLang.
     */
    private RealmList<StringMapper> howToSingYoutubeIdByLang;
    /**
     * Keeps the Firebase key spelled "photoBase64"; getPhotoResource gives it first priority as
     * the image source.
     */
    @PropertyName("photoBase64") private String photoBase64;
    @JsonIgnore private Float lessonProgressInPercents;
    private FbLessonSimplicitySettings simplicitySettings;
    private RealmList<FbExercise> exercises;
    private String tonality;
    private String photoWebLink;
    private Boolean isPassSequentially;
    private String language; //todo [Язык1] определиться с языком при импорте и инициализировать все переменные
    private String musicVideoYoutubeId;
    /**
     * Decoded image kept only in memory, excluded from both JSON and Realm storage.
     */
    @JsonIgnore @Ignore private Bitmap photo;
    private String photoLocalLink;
    /**
     * Primitive, while the accessors use Boolean, so setComingSoon(null) throws
     * NullPointerException on unboxing.
     */
    private boolean comingSoon;

    /**
     * No-argument constructor used when Realm or the JSON mappers create instances.
     */
    public FbLesson() {
    }

    @JsonIgnore
    public FbLesson(String guid, String name, FbLessonSimplicitySettings simplicitySettings, RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.name = name;
        this.simplicitySettings = simplicitySettings;
        this.exercises = exercises;
        // The progress calculation iterates the exercise list, so a null list makes this
        // constructor throw.
        calculateLessonProgressInPercents();
    }

    @JsonIgnore
    public FbLesson(String guid, String name, Integer difficulty, String tonality, String photoWebLink, String musicVideoYoutubeId, Boolean isPassSequentially, RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.name = name;
        this.difficulty = difficulty;
        // 1f / 2 is float division, so both ratio arguments are 0.5f.
        this.simplicitySettings = new FbLessonSimplicitySettings(100L, 1f / 2, 1f / 2);
        this.exercises = exercises;
        this.tonality = tonality;
        this.photoWebLink = photoWebLink;
        this.isPassSequentially = isPassSequentially;
        // Language is fixed to "en" in this constructor; only the ten-argument constructor takes
        // it as a parameter.
        this.language = "en";
        this.musicVideoYoutubeId = musicVideoYoutubeId;
        calculateLessonProgressInPercents();
    }

    @JsonIgnore
    public FbLesson(String guid, Long number, String name, Integer difficulty, String tonality, String photoWebLink, String musicVideoYoutubeId, RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.number = number;
        this.name = name;
        this.difficulty = difficulty;
        this.simplicitySettings = new FbLessonSimplicitySettings(100L, 1f / 2, 1f / 2);
        this.exercises = exercises;
        this.tonality = tonality;
        this.photoWebLink = photoWebLink;
        this.language = "en";
        this.musicVideoYoutubeId = musicVideoYoutubeId;
        calculateLessonProgressInPercents();
    }


    @JsonIgnore
    public FbLesson(String guid, Long number, String name, Integer difficulty, String tonality, String language, String artist, String photoWebLink, String musicVideoYoutubeId, RealmList<FbExercise> exercises) {
        this.guid = guid;
        this.name = name;
        this.number = number;
        this.difficulty = difficulty;
        this.simplicitySettings = new FbLessonSimplicitySettings(100L, 1f / 2, 1f / 2);
        this.exercises = exercises;
        this.tonality = tonality;
        this.photoWebLink = photoWebLink;
        this.language = language;
        this.artist = artist;
        this.musicVideoYoutubeId = musicVideoYoutubeId;
        calculateLessonProgressInPercents();
    }

    /**
     * Linear scan that returns null when no exercise is an EXAM, whereas exam() throws in that
     * case.
     */
    public FbExercise getExam() {
        for (FbExercise exercise : getExercises()) {
            if (exercise.type() == FbExerciseType.EXAM)
                return exercise;
        }
        return null;
    }

    /**
     * Boxed value, null when the constructor used did not set it.
     */
    public Boolean getPassSequentially() {
        return isPassSequentially;
    }

    public void setMusicVideoYoutubeId(String musicVideoYoutubeId) {
        this.musicVideoYoutubeId = musicVideoYoutubeId;
    }

    public FbLessonSimplicitySettings getSimplicitySettings() {
        return simplicitySettings;
    }

    public void setSimplicitySettings(FbLessonSimplicitySettings simplicitySettings) {
        this.simplicitySettings = simplicitySettings;
    }

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public RealmList<FbExercise> getExercises() {
        return exercises;
    }

    public void setExercises(List<FbExercise> exercises) {
        // Copies the given items into a fresh RealmList; a null argument throws.
        this.exercises = new RealmList<>(exercises.toArray(new FbExercise[0]));
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public Boolean getComingSoon() {
        return comingSoon;
    }

    public void setComingSoon(Boolean comingSoon) {
        this.comingSoon = comingSoon;
    }

    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    /**
     * Does nothing for a null or empty list; otherwise exam() must find an EXAM exercise or it
     * throws.
     */
    @JsonIgnore
    public void generateExamMidiFile(VbVocalRange vbVocalRange) {
        if (exercises != null && !exercises.isEmpty()) {
            generateExam(vbVocalRange);
        }
    }

    @JsonIgnore
    public void transponateWholeLesson(int differenceFromOriginalTonality) {
        if (exercises != null && !exercises.isEmpty()) {
            generateExamWithDiff(differenceFromOriginalTonality);
        }
    }

    private void generateExam(VbVocalRange vbVocalRange) {
        // Runs on the exam's MIDI file synchronously: conditional reset, then fit to the vocal
        // range.
        exam().midiFile().resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vbVocalRange);
    }

    private void generateExamWithDiff(int diff) {
        // Unlike generateExam this resets unconditionally before shifting by diff semitone steps.
        Log.i("TRANSPOSE", "generateExamWithDiff: " + diff);
        exam().midiFile().reset().transponateLeaveInstrumentsInTheirOctaveIgnoreDrums(diff);
    }

    /**
     * Asynchronous variant: the same reset-and-fit runs inside the midiFile callback, and the
     * listener gets the adjusted file. For a null or empty list the listener is never called.
     */
    public void generateExamMidiFile(VbVocalRange vbVocalRange, GenerateListener generateListener) {
        if (exercises != null && !exercises.isEmpty()) {
            exam().midiFile(midiFile ->
                {
                    midiFile.resetIfToneDiffNotNull().fitToVocalRangeExceptInstruments(vbVocalRange);
                    generateListener.generated(midiFile);
                });
        }
    }

    /**
     * Like the asynchronous generate method but skips the vocal-range fit, only resetting when the
     * tone differs.
     */
    public void examMidiFile(GenerateListener generateListener) {
        if (exercises != null && !exercises.isEmpty()) {
            exam().midiFile(midiFile ->
                    {
                        midiFile.resetIfToneDiffNotNull();
                        generateListener.generated(midiFile);
                    });
        }
    }

    public FbExercise exam() {
        // A null list gives an empty stream; get() then throws NoSuchElementException when no EXAM
        // exercise exists.
        return ofNullable(exercises)
                .filter(e -> e.type().equals(FbExerciseType.EXAM))
                .findFirst().get();
    }

    /**
     * Last exercise in list order that has an attempt, or null when none has one or the list is
     * null.
     */
    public FbExercise getLastAttemptExercise() {
        return ofNullable(getExercises())
                .filter(FbExercise::hasAttempt)
                .findLast().orElse(null);
    }

    /**
     * Throws for an empty list; no null check on the list.
     */
    public FbExercise getFirstExercise() {
        return getExercises().get(0);
    }

    public FbExercise nextExerciseAfter(FbExercise exercise) {
        if (exercises != null && !exercises.isEmpty()) {
            // indexOf relies on equals; a missing exercise gives -1, which is not size-1 for a
            // non-empty list, so the first exercise is returned. With three exercises: absent
            // gives index 0, the third gives null.
            int pos = exercises.indexOf(exercise);
            if (pos != (exercises.size() - 1)) {
                return exercises.get(pos + 1);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * True when no EXAM exercise has an attempt, which includes lessons without an exam or with a
     * null list.
     */
    public boolean examIsNotFinished() {
        return !ofNullable(getExercises())
                .filter(e -> e.type() == FbExerciseType.EXAM)
                .filter(FbExercise::hasAttempt)
                .findFirst().isPresent();
    }

    /**
     * Returns the first matching index or -1; an exercise whose guid is null throws on equals.
     */
    public int getExercisePositionByGuid(String guid) {
        int position = -1;
        for (int i = 0; i < getExercises().size(); i++) {
            if (getExercises().get(i).getGuid().equals(guid)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public FbExercise getExerciseByGuid(String guid) {
        return ofNullable(getExercises())
                .filter(e -> e.getGuid().equals(guid))
                .findFirst()
                .orElse(null);
    }

    public boolean hasExerciseWithGuid(String exerciseGuid) {
        return ofNullable(getExercises())
                .anyMatch(e -> e.getGuid().equals(exerciseGuid));
    }

    /**
     * True when the named exercise has no attempt and every other one has. For A, B, C and guid B:
     * true only if A and C are attempted and B is not. An empty or null list gives true.
     */
    public boolean isAllExercisesFinishedExceptExerciseWithGuid(String exerciseGuid) {
        return ofNullable(getExercises())
                .allMatch(e -> e.getGuid().equals(exerciseGuid) && !e.hasAttempt() || !e.getGuid().equals(exerciseGuid) && e.hasAttempt());
    }

    /**
     * Keeps list order. Keys are lowercased before lookup, so acceptedLangs must hold lowercase
     * codes to match.
     */
    public List<FbExercise> getExerciseForLocale(List<String> acceptedLangs) {
        return ofNullable(getExercises())
                .filter(e -> textContainsLang(e.getTextByLang(), acceptedLangs))
                .filter(e -> !e.getExerciseType().equals("YOUTUBE"))
                .toList();
    }

    /**
     * A null text list counts as containing no language.
     */
    private boolean textContainsLang(RealmList<FbTextMapper> text, List<String> acceptedLangs) {
        return ofNullable(text)
                .anyMatch(textMapper -> acceptedLangs.contains(textMapper.getKey().toLowerCase()));
    }

    @JsonIgnore
    public String toString() {
        return "FbLesson{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", simplicitySettings=" + simplicitySettings +
                ", exercises=" + exercises +
                '}';
    }

    /**
     * Float division truncated by the cast: 2 attempted of 3 gives 66.66, so 66. An empty list
     * gives 0/0 = NaN, which casts to 0.
     */
    @JsonIgnore
    public int calculateLessonProgressInPercents() {
        float allItemsCount = getExercises().size();
        float itemsFinished = 0;
        for (FbExercise exercise : getExercises()) {
            if (exercise.hasAttempt())
                itemsFinished++;
        }
        return (int) (itemsFinished / allItemsCount * 100);
    }

    @JsonIgnore
    public Tonality currentTonality() {
        try {
            // Any exception while parsing the stored tonality or shifting it falls back to "C#",
            // shifted by the same offset.
            return Tonality.fromString(tonality).transponate(currentTonalityOffset());
        } catch (Exception e) {
            return Tonality.fromString("C#").transponate(currentTonalityOffset());
        }
    }

    @JsonIgnore
    public Tonality currentTonality(VbMidiFile vbMidiFile) {
        try {
            return Tonality.fromString(tonality).transponate(vbMidiFile.toneDifferenceFromOriginTone());
        } catch (Exception e) {
            return Tonality.fromString("C#").transponate(vbMidiFile.toneDifferenceFromOriginTone());
        }
    }

    @JsonIgnore
    public String lessonName(Context context) {
        // A null or positive difficulty shows the name; 0 or a negative value shows the localized
        // introduction title.
        return difficulty == null || difficulty > 0 ? name : context.getString(R.string.how_does_it_work);
    }

    @JsonIgnore
    public int currentTonalityOffset() {
        // Needs an EXAM exercise, since exam() throws otherwise.
        return exam().midiFile().toneDifferenceFromOriginTone();
    }

    public String getPhotoLocalLink() {
        return photoLocalLink;
    }

    public void setPhotoLocalLink(String photoLocalLink) {
        this.photoLocalLink = photoLocalLink;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Integer difficulty) {
        this.difficulty = difficulty;
    }

    public Float getLessonProgressInPercents() {
        return lessonProgressInPercents;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getMusicVideoYoutubeId() {
        return musicVideoYoutubeId;
    }

    @Deprecated
    public RealmList<StringMapper> getHowToSingYoutubeIdByLang() {
        return howToSingYoutubeIdByLang;
    }

    /**
     * Builds a new HashMap on each call; for duplicate language keys the later pair wins. A null
     * stored list throws.
     */
    public Map<String, String> howToSingYoutubeIdByLang() {
        Map<String, String> map = new HashMap<>();
        for (StringMapper mapper : getHowToSingYoutubeIdByLang()) {
            map.put(mapper.getKey(), mapper.getValue());
        }
        return map;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Pair order follows the map's key iteration; the old list is replaced, not merged.
     */
    public void setHowToSingYoutubeIdByLang(Map<String, String> howToSingYoutubeIdByLang) {
        RealmList<StringMapper> list = new RealmList<>();
        for (String lang : howToSingYoutubeIdByLang.keySet()) {
            list.add(new StringMapper(lang, howToSingYoutubeIdByLang.get(lang)));
        }
        this.howToSingYoutubeIdByLang = list;
    }

    public void setPhotoBase64(String photoBase64) {
        this.photoBase64 = photoBase64;
    }

    public Uri photoUri() {
        return Uri.parse(photoWebLink);
    }

    public String getPhotoWebLink() {
        return photoWebLink;
    }

    @Override
    public String getItemGuid() {
        return guid;
    }

    @Override
    public String getHeader() {
        // The introduction lesson is picked by its fixed guid, not by difficulty as in lessonName.
        if (guid.equals(INTRO_LESSON_GUID))
            return LibApp.context().getString(R.string.how_does_it_work);
        else
            return name;
    }

    @Override
    public String getDescription() {
        if (guid.equals(INTRO_LESSON_GUID))
            return LibApp.context().getResources().getString(R.string.how_to_learn_through_the_app);
        else
            return artist;
    }

    @Override
    public String getPreview() {
        return photoWebLink;
    }

    @Override
    public String getLocalPhotoLink() {
        return photoLocalLink;
    }

    /**
     * Newest statistic timestamp among the exercises, or 0 when none is set; a null list throws.
     */
    @Override
    public Long getItemSingingLastModified() {
        long lastModified = 0;
        for (FbExercise exercise : exercises) {
            if (exercise.getStatistic() != null &&
                    exercise.getStatistic().getLastModified() != null &&
                    exercise.getStatistic().getLastModified() > lastModified)
                lastModified = exercise.getStatistic().getLastModified();
        }
        return lastModified;
    }

    @Override
    public int progress() {
        // The empty-list check avoids division by zero; 0 is returned.
        int exercisesSize = exercises.size();
        if (exercisesSize == 0)
            return 0;

        int finishedCount = 0;
        for (FbExercise exercise : exercises) {
            // Counts an exercise as done when its statistic has a positive average percent, unlike
            // calculateLessonProgressInPercents, which uses hasAttempt.
            if (exercise.getStatistic() != null &&
                    exercise.getStatistic().getAveragePercent() > 0)
                finishedCount++;
        }
        // Integer division truncates: 2 of 3 gives 200 / 3 = 66.
        return (finishedCount * 100) / exercisesSize;
    }

    @Override
    public ItemSingingHistoryType getItemSingingHistoryType() {
        return ItemSingingHistoryType.TypeFbLesson;
    }

    /**
     * Both isFirst and isLast return false for every lesson.
     */
    @Override
    public boolean isFirst() {
        return false;
    }

    @Override
    public boolean isLast() {
        return false;
    }

    public String getPhotoBase64() {
        return photoBase64;
    }

    /**
     * The result type depends on the source: decoded base64 bytes first, then the web link string,
     * then the lookup of the local link name. Callers must check its type.
     */
    public Object getPhotoResource() {
        if (photoBase64 != null && !photoBase64.isEmpty()) {
            return org.jasypt.contrib.org.apache.commons.codec_1_3.binary.Base64.decodeBase64(getPhotoBase64().getBytes());
        } else if (photoWebLink != null && !photoWebLink.isEmpty()) {
            return photoWebLink;
        } else {
            return RawResourceUtils.getResIdByResourceName(getPhotoLocalLink(), LibApp.context());
        }
    }

}
