/*
 * Copies the section name, guid, tonality and lessons list out of a SectionFromZero into a holder
 * that has getters only. The public constructor delegates to a private constructor that takes
 * every field, and a package-private no-argument constructor leaves all fields null.
 */
package drabetia.phoenix.view.mainnew.models;

import io.realm.RealmList;

import ru.sollenix.drabetia.domain.firebase.LessonFromZero;
import ru.sollenix.drabetia.domain.firebase.SectionFromZero;

public class SectionFromZeroViewModel {

    private String sectionName;
    private String sectionGuid;
    private String sectionTonality;
    /**
     * This class stores the RealmList reference it receives without copying it. Any change to that
     * list is therefore visible through both this object and the source.
     */
    private RealmList<LessonFromZero> lessonsFromZero;

    SectionFromZeroViewModel() {
    }

    public SectionFromZeroViewModel(SectionFromZero sectionFromZero) {
        // Passing a null sectionFromZero throws NullPointerException at the first getter call,
        // before any field is assigned.
        this(sectionFromZero.getSectionName(),
                sectionFromZero.getSectionGuid(),
                sectionFromZero.getSectionTonality(),
                sectionFromZero.getLessonsFromZero());
    }

    private SectionFromZeroViewModel(String sectionName,
                                     String sectionGuid,
                                     String sectionTonality,
                                     RealmList<LessonFromZero> lessonsFromZero) {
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
}
