package ru.sollenix.drabetia.domain.firebase

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.io.Serializable

/**
 * The course from zero in one language: its sections of days and exercises. There is one course
 * per language, "courseFromZero" (ru) and "courseFromZeroEn", and the name is the Realm primary
 * key. Every constructor parameter has a default, so Realm can create instances without arguments.
 */
open class CourseFromZero(
    sectionFromZero: RealmList<SectionFromZero> = RealmList(),
    lang: String = ""
) : RealmObject(), Serializable {

    @PrimaryKey
    var courseFromZeroName: String = ""
    var sectionsFromZero: RealmList<SectionFromZero> = sectionFromZero
    var language: String = lang

    fun getSectionFromZero(): RealmList<SectionFromZero> = sectionsFromZero
}
