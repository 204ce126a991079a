/*
 * Reads and writes Realm records for lessons, exercises, dictionary entries and user data. Most
 * reads use the Realm given to the constructor, or open the default instance when none was given,
 * and leave that instance open so returned managed objects remain attached to it. Every write
 * opens the default instance, runs one transaction and closes it through use. getUserVocalRange,
 * getRealmVersion and getLessonCount compute their result before the default instance they open is
 * closed. The two filtering methods build on getLessonByGuid and getEducationDictionaryList.
 */
package drabetia.phoenix.repository

import android.content.ContentValues.TAG
import android.util.Log

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import io.realm.kotlin.where

import ru.sollenix.drabetia.domain.firebase.EducationDictionary
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero
import ru.sollenix.drabetia.domain.firebase.LessonFromZero
import ru.sollenix.drabetia.domain.userdata.RealmVbUserData
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.drabetia.domain.userdata.VbVocalRange

import drabetia.phoenix.repository.RealmLogUtils.Companion.logOpenConnection
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel

/**
 * With realm null, reads fall back to the default instance, except getLessonViewModelByGuid, which
 * throws.
 */
class RealmSelects(
    private val realm: Realm? = null,
) {
    fun getLessonViewModelByGuid(lessonGuid: String): LessonViewModel {
        // Requires a constructor-supplied realm; a missing lesson reaches LessonViewModel as null
        // rather than failing here.
        val realm = realm ?: throw RuntimeException("realm is null in getLessonViewModelByGuid")
        return LessonViewModel(
            realm.where<FbLesson>().equalTo("guid", lessonGuid).findFirst(),
            false
        )
    }


    fun getLessonByGuid(guid: String): FbLesson? {
        // A default instance opened here is never closed, so the returned lesson stays readable.
        val currentRealm = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getLessonByGuid")
        return currentRealm.where(FbLesson::class.java).equalTo("guid", guid).findFirst()
    }

    fun getEducationDictionaryList(): RealmResults<EducationDictionary> {
        val currentRealm = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getEducationDictionary")
        return currentRealm.where(EducationDictionary::class.java).findAll()
    }

    fun getExerciseByGuid(guid: String): FbExercise {
        val currentRealm = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getExerciseByGuid")
        // Unlike the other lookups, a missing exercise throws instead of returning null.
        return currentRealm.where<FbExercise>().equalTo("guid", guid).findFirst()
            ?: throw RuntimeException("Exercise with guid $guid not found")
    }

    fun getUserVocalRange(): VbVocalRange {
        // Ignores the constructor realm and reads the first stored RealmVbUserData, throwing when
        // there is none.
        return Realm.getDefaultInstance().use { realm ->
            (realm.where<RealmVbUserData>().findFirst()
                ?: throw RuntimeException("Cannot find any RealmVbUserData"))
                .vocalRange
                .toVocalRange()
        }
    }

    fun getLessonWithExerciseGuid(exerciseGuid: String): FbLesson? {
        val currentRealm = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getLessonWithExerciseGuid")
        // Link query: matches the first lesson whose exercises list holds any exercise with this
        // guid.
        return currentRealm.where<FbLesson>().equalTo("exercises.guid", exerciseGuid).findFirst()
    }

    fun getLessonWithExerciseFromZeroGuid(exerciseGuid: String): LessonFromZero? {
        val currentRealm = realm ?: Realm.getDefaultInstance()
        logOpenConnection("getLessonWithExerciseFromZeroGuid")
        return currentRealm.where(LessonFromZero::class.java).equalTo("exercisesFromZero.exerciseGuid", exerciseGuid).findFirst()
    }

    fun getRealmVersion(): Long {
        // use closes only the default instance it opens, never one passed to the constructor.
        return realm?.version ?: Realm.getDefaultInstance().use { _realm ->
            _realm.version
        }
    }

    fun getLessonCount(): Long {
        // With a constructor realm the count runs there; otherwise a default instance is opened,
        // counted and closed.
        return realm?.where(FbLesson::class.java)?.count() ?: Realm.getDefaultInstance().use { _realm ->
            _realm.where(FbLesson::class.java).count()
        }
    }

    fun setVideoExerciseCompleted(exerciseGuid: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { _realm ->
                val exercise = _realm.where<FbExercise>()
                    .equalTo("guid", exerciseGuid)
                    .findFirst()
                // Inserts the statistic or overwrites the stored one with the same primary key.
                val statistic = _realm.copyToRealmOrUpdate(
                    VbUserExerciseStatistic(exerciseGuid, 1, 1, System.currentTimeMillis(), 0, System.currentTimeMillis(), true)
                )
                // If no exercise matches, the exception aborts executeTransaction, which cancels
                // the transaction so the statistic write is not kept.
                exercise!!.setStatistic(statistic)
            }
        }
    }

    fun resetVideoExercises(exercisesGuid: List<String>) {
        Log.d(TAG, "resetVideoExercises: $exercisesGuid")
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { _realm ->
                exercisesGuid.forEach { exerciseGuid ->
                    val exercise = _realm.where<FbExercise>()
                        .equalTo("guid", exerciseGuid)
                        .findFirst()
                    val statistic = _realm.copyToRealmOrUpdate(
                        VbUserExerciseStatistic(exerciseGuid, 0, 0, System.currentTimeMillis(), 0, 0L, 0L, false)
                    )
                    // Unlike the completed variants, a missing exercise is skipped, but its reset
                    // statistic has already been written.
                    exercise?.setStatistic(statistic)
                }
            }
        }
    }

    fun setVideoExerciseFromZeroCompleted(exerciseGuid: String) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { _realm ->
                val exercise = _realm.where(ExerciseFromZero::class.java)
                    .equalTo("exerciseGuid", exerciseGuid)
                    .findFirst()
                val statistic = _realm.copyToRealmOrUpdate(
                    VbUserExerciseStatistic(exerciseGuid, 1, 1, System.currentTimeMillis(), 0, System.currentTimeMillis(), true)
                )
                exercise!!.setStatistic(statistic)
            }
        }
    }

    fun setVideoExerciseFromZero(
        exerciseGuid: String,
        vbUserExerciseStatistic: VbUserExerciseStatistic
    ) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { _realm ->
                val exercise = _realm.where(ExerciseFromZero::class.java)
                    .equalTo("exerciseGuid", exerciseGuid)
                    .findFirst()
                // The caller's statistic is stored as given, then linked to the exercise.
                val statistic = _realm.copyToRealmOrUpdate(vbUserExerciseStatistic)
                exercise!!.setStatistic(statistic)
            }
        }
    }

    fun getExerciseListExcludeExercisesWithoutLocalLanguageOrEnglish(lessonGuid: String, lang: String): List<FbExercise> {

        // A missing lesson yields an empty list rather than an error.
        val lessonByGuid = getLessonByGuid(lessonGuid) ?: return emptyList()
        val fbExerciseRealmResults = lessonByGuid.exercises.where().sort("number", Sort.ASCENDING).findAll()
        // Sorted by number first, then filtered; exercises numbered 3, 1, 2 where 2 has no text
        // for lang return [1, 3].
        val resultList = fbExerciseRealmResults.filter {
            it.getTextByLangCode(lang) != null
        }
        return resultList
    }

    fun getText(lang: String): List<EducationDictionary> {
        val educationDictionaryList = getEducationDictionaryList() ?: return listOf()
        // Keeps only dictionary entries that have text for the given language code.
        return educationDictionaryList.filter {
            it.getTextByLangCode(lang) != null
        }
    }
}
