/*
 * Realm-persisted section of the from-zero course that groups LessonFromZero objects and presents
 * itself to the singing history through ItemSingingHistory. History values are derived by walking
 * every lesson's exercises and reading their statistics: the latest lastModified timestamp, the
 * lesson to resume, and the share of exercises with a positive average percent. The header is the
 * section name, the description comes from a string resource read via the application context, and
 * preview and photo links are empty strings.
 */
package ru.sollenix.drabetia.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.List;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.sharedlibrary.R;

public class SectionFromZero extends RealmObject implements Serializable, ItemSingingHistory {
    private RealmList<LessonFromZero> lessonsFromZero;
    private String sectionGuid;

    /**
     * The name, not the guid, is the primary key, so section names must be unique among stored
     * sections; the guid is only reported as the history item id.
     */
    @PrimaryKey
    private String sectionName;
    private String sectionTonality;

    public SectionFromZero() {
    }

    public SectionFromZero(String sectionName, String sectionGuid, String sectionTonality, RealmList<LessonFromZero> lessonsFromZero) {
        this.sectionName = sectionName;
        this.sectionGuid = sectionGuid;
        this.sectionTonality = sectionTonality;
        this.lessonsFromZero = lessonsFromZero;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionGuid() {
        return sectionGuid;
    }

    public String getSectionTonality() {
        return sectionTonality;
    }

    public RealmList<LessonFromZero> getLessonsFromZero() {
        return lessonsFromZero;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSectionGuid(String sectionGuid) {
        this.sectionGuid = sectionGuid;
    }

    public void setSectionTonality(String sectionTonality) {
        this.sectionTonality = sectionTonality;
    }

    public void setLessonsFromZero(List<LessonFromZero> lessonsFromZero) {
        // Copies the elements into a new unmanaged RealmList; a null argument throws
        // NullPointerException.
        this.lessonsFromZero = new RealmList<>(lessonsFromZero.toArray(new LessonFromZero[0]));
    }

    @Override
    public String getItemGuid() {
        return sectionGuid;
    }

    @Override
    public String getHeader() {
        return sectionName;
    }

    @Override
    public String getDescription() {
        // Every section reports the same localized course label, read through the LibApp context.
        return LibApp.context().getString(R.string.course_from_zero);
    }

    @Override
    public String getPreview() {
        return "";
    }

    @Override
    public String getLocalPhotoLink() {
        return "";
    }

    @Override
    public Long getItemSingingLastModified() {
        // Starting at 0 means a section with no timestamped statistics reports 0; only a non-null
        // timestamp larger than the current maximum replaces it.
        long lastModified = 0;
        for (LessonFromZero lesson : lessonsFromZero) {
            for (ExerciseFromZero exercise : lesson.getExercisesFromZero()) {
                if (exercise.getStatistic() != null && exercise.getStatistic().getLastModified() != null && exercise.getStatistic().getLastModified() > lastModified) {
                    lastModified = exercise.getStatistic().getLastModified();
                }
            }
        }
        return lastModified;
    }


    @Override
    public ItemSingingHistoryType getItemSingingHistoryType() {
        return ItemSingingHistoryType.SectionFromZero;
    }

    @Override
    public boolean isFirst() {
        // Sections never mark themselves as first or last in the history.
        return false;
    }

    @Override
    public boolean isLast() {
        return false;
    }

    // Picks the lesson of the exercise modified last; otherwise falls back to a higher average percent
    public LessonFromZero getLastLessonFromZero() {
        long lastModified = 0;
        int lastPlayedAveragePercent = 0;
        LessonFromZero lastPlayedLessonFromZero = null;
        for (LessonFromZero lessonFromZero : lessonsFromZero) {
            for (ExerciseFromZero exerciseFromZero : lessonFromZero.getExercisesFromZero()) {
                if (exerciseFromZero.getStatistic() != null && exerciseFromZero.getStatistic().getLastModified() != null && exerciseFromZero.getStatistic().getLastModified() > lastModified) {
                    lastModified = exerciseFromZero.getStatistic().getLastModified();
                    lastPlayedLessonFromZero = lessonFromZero;
                } else if (lastModified == 0 && exerciseFromZero.getStatistic() != null && exerciseFromZero.getStatistic().getAveragePercent() > lastPlayedAveragePercent) {
                    lastPlayedAveragePercent = exerciseFromZero.getStatistic().getAveragePercent();
                    lastPlayedLessonFromZero = lessonFromZero;
                }
            }
        }
        // Null when no exercise has a statistic with a positive timestamp or a positive average
        // percent.
        return lastPlayedLessonFromZero;
    }

    @Override
    public int progress() {
        int exercisePlayedCount = 0;
        int exerciseAllCount = 0;
        for (LessonFromZero lessonFromZero : lessonsFromZero) {
            exerciseAllCount += lessonFromZero.getExercisesFromZero().size();
            for (ExerciseFromZero exerciseFromZero : lessonFromZero.getExercisesFromZero()) {
                // An exercise counts as played when its statistic exists and its average percent
                // is above 0.
                if (exerciseFromZero.getStatistic() != null && exerciseFromZero.getStatistic().getAveragePercent() > 0) {
                    exercisePlayedCount += 1;
                }
            }
        }
        // Integer arithmetic truncates: 5 played of 12 gives 500/12 = 41; a section with no
        // exercises reports 0 instead of dividing by zero.
        return exerciseAllCount != 0 ? ((exercisePlayedCount) * 100 / exerciseAllCount) : 0;
    }
}
