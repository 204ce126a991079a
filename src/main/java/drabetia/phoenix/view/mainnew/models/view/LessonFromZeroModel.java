/*
 * Mutable view-side model for one day of a lesson, holding its guid, number, title, tonality and
 * section name as strings. It is built either from those raw strings or from a LessonFromZero
 * domain object, then read and changed through plain getters and setters.
 */
package drabetia.phoenix.view.mainnew.models.view;

import ru.sollenix.drabetia.domain.firebase.LessonFromZero;

public class LessonFromZeroModel {
    private String dayGuid;
    private String dayNumber;
    private String dayTitle;
    //Тональность записанной мелодии
    private String tonality;
    private String sectionName;

    public LessonFromZeroModel(String dayGuid, String dayNumber, String dayTitle, String tonality, String sectionName) {
        this.dayGuid = dayGuid;
        this.dayNumber = dayNumber;
        this.dayTitle = dayTitle;
        this.tonality = tonality;
        this.sectionName = sectionName;

    }
    /**
     * Copies each field from the domain object, turning tonality() into text with toString(), so
     * the model stores whatever that value's toString yields; lessonFromZero and its tonality()
     * result must be non-null or this call throws.
     */
    public LessonFromZeroModel(LessonFromZero lessonFromZero) {
        this(lessonFromZero.getDayGuid(),
                lessonFromZero.getDayNumber(),
                lessonFromZero.getDayTitle(),
                lessonFromZero.tonality().toString(),
                lessonFromZero.getSectionName());
    }

    public String getDayGuid() {
        return dayGuid;
    }

    public void setDayGuid(String dayGuid) {
        this.dayGuid = dayGuid;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
