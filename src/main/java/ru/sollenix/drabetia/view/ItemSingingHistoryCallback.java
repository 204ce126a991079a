package ru.sollenix.drabetia.view;

/**
 * What a tap on a singing-history row opens, by the kind of item in the row.
 */
public interface ItemSingingHistoryCallback {

    /** The "how it works" lesson. */
    void openEducation();

    void openFbLesson(String fbLessonGuid);

    void openSectionFromZero(String sectionFromZeroGuid);
}
