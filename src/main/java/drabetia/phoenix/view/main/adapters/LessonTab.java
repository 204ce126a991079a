/*
 * Holds one row of the lessons list: a LessonType that picks the row's card and, for lesson rows,
 * the FbLesson shown in it, plus a mutable flag for the Pro badge on the suggest-song card. Rows
 * without a lesson are built through constructors that pass null for it.
 */
package drabetia.phoenix.view.main.adapters;

import ru.sollenix.drabetia.domain.firebase.FbLesson;

public class LessonTab {

    private final FbLesson lesson;
    private final LessonType lessonType;

    /**
     * Defaults to false; only the boolean constructor and the setter change it.
     */
    private boolean isNeedToShowPro;

    public LessonTab(LessonType lessonType, FbLesson lesson) {
        this.lesson = lesson;
        this.lessonType = lessonType;
    }

    public LessonTab(LessonType lessonType, boolean isNeedToShowPro) {
        this(lessonType, null);
        this.isNeedToShowPro = isNeedToShowPro;
    }

    public LessonTab(LessonType lessonType) {
        this(lessonType, null);
    }

    public LessonTab(FbLesson lesson, LessonType lessonType) {
        this.lesson = lesson;
        this.lessonType = lessonType;
    }

    public LessonType getLessonType() {
        return lessonType;
    }

    public FbLesson getLesson() {
        return lesson;
    }

    public boolean isLesson() {
        return lessonType == LessonType.LESSON || lessonType == LessonType.COMING_SOON;
    }

    public boolean isSuggestSong() {
        return lessonType == LessonType.SUGGEST_SONG;
    }

    public boolean isNeedToShowPro() {
        return isNeedToShowPro;
    }

    public void setNeedToShowPro(boolean needToShowPro) {
        isNeedToShowPro = needToShowPro;
    }
}
