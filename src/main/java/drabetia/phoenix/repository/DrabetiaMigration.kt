/*
 * Upgrades an on-device Realm database schema step by step, from whatever version the file was
 * last opened with up to the version the app now expects. Realm calls migrate once with both
 * versions. migrate then walks each intermediate version in ascending order and runs the matching
 * upgradeToN step. Each step edits the DynamicRealm schema: it adds fields, creates new classes
 * and, once, fills a new field from old data. Later steps depend on classes made by earlier ones,
 * so the steps must keep their version order.
 */
package drabetia.phoenix.repository

import android.util.Log

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmMigration

import ru.sollenix.drabetia.domain.firebase.Blogger
import ru.sollenix.drabetia.domain.firebase.CourseFromZero
import ru.sollenix.drabetia.domain.firebase.FbCourse
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.domain.firebase.FbText
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic

class DrabetiaMigration: RealmMigration {

    /**
     * Any two instances of this class compare equal because they carry no state, so configurations
     * that each hold their own instance can still be treated as the same migration.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    /**
     * Hashes by class so that equal instances share a hash code, keeping the equals/hashCode
     * contract.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }


    /**
     * Runs every step from oldVersion+1 up to and including newVersion. For example, old 5 and new
     * 11 visits 6, 7, 8, 9, 10 and 11, which runs upgradeTo6, upgradeTo7, upgradeTo10 and
     * upgradeTo11. Versions 8 and 9 have no branch and change nothing.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var oldV = oldVersion + 1
        while (oldV <= newVersion) {
            when (oldV) {
                4L -> {
                    upgradeTo4(realm)
                }
                5L -> {
                    upgradeTo5(realm)
                }
                6L -> {
                    upgradeTo6(realm)
                }
                7L -> {
                    upgradeTo7(realm)
                }
                10L -> {
                    upgradeTo10(realm)
                }
                11L -> {
                    upgradeTo11(realm)
                }
                15L -> {
                    upgradeTo15(realm)
                }
                16L -> {
                    upgradeTo16(realm)
                }
                19L -> {
                    upgradeTo19(realm)
                }
                22L -> {
                    upgradeTo22(realm)
                }
                23L -> {
                    upgradeTo23(realm)
                }
                // Version 24 runs the version-23 step again. Its hasField guard makes the repeat a
                // no-op when version 23 ran earlier in the same pass.
                24L -> {
                    upgradeTo23(realm)
                }
            }
            oldV++
        }
    }

    /**
     * Classes are looked up by the simple name of the domain class, so a class missing from the
     * schema is skipped through the safe calls. These fields are added without first checking
     * whether they already exist.
     */
    private fun upgradeTo5(realm: DynamicRealm) {

        val schema = realm.schema.get(FbExercise::class.java.simpleName)
        schema?.addField("exerciseType",String::class.java)
        schema?.addField("number",Int::class.java)

        val lessonSchema = realm.schema.get(FbLesson::class.java.simpleName)
        lessonSchema?.addField("artist",String::class.java)

        val textSchema = realm.schema.get(FbText::class.java.simpleName)
        textSchema?.addField("youtubeId",String::class.java)
        textSchema?.addField("youtubeVideoDuration",Long::class.java)
    }

    /**
     * Swaps the FbCourse key: primaryKey is dropped and courseName is added as the new primary
     * key. Every change is guarded by a field check, so running this on an already-changed schema
     * alters nothing.
     */
    private fun upgradeTo4(realm: DynamicRealm) {
        val schema = realm.schema.get(FbCourse::class.java.simpleName)
        if (schema != null) {
            if (schema.fieldNames.contains("primaryKey"))
                schema.removeField("primaryKey")
            if (!schema.fieldNames.contains("courseName"))
                schema.addField("courseName", String::class.java, FieldAttribute.PRIMARY_KEY)
        }

        val lessonSchema = realm.schema.get(FbLesson::class.java.simpleName)
        if (lessonSchema != null && !lessonSchema.hasField("photoWebLink"))
            lessonSchema.addField("photoWebLink", String::class.java)

        val fbExerciseSchema = realm.schema.get(FbExercise::class.java.simpleName)
        if (fbExerciseSchema != null && !fbExerciseSchema.hasField("midiWebUrl"))
            fbExerciseSchema.addField("midiWebUrl", String::class.java)
    }


    /**
     * Any throwable inside is caught and only logged, so the migration carries on with later
     * versions even if this step stops partway, leaving whatever classes it already created.
     */
    private fun upgradeTo6(realm: DynamicRealm) {
        try {

            val schema = realm.schema

            // The classes are created in dependency order. VbUserExerciseStatistic must exist
            // before VoiceHitsModel links to it, and VoiceHitsModel must exist before
            // VoiceHitsRealm lists it. The !! lookups throw if an earlier create did not happen.
            schema?.let {
                //1

                it.create("VbUserExerciseStatistic")
                    .addField("exerciseGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("allNoteCount", Int::class.javaPrimitiveType)
                    .addField("hitNoteCount", Int::class.javaPrimitiveType)
                    .addField("singDurationInSec", Int::class.javaPrimitiveType)
                    .addField("date", Long::class.java)

                //2
                val voiceHitsModelNew = schema.create("VoiceHitsModel")
                    .addField("guid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("performer", String::class.java)
                    .addField("description", String::class.java)
                    .addField("tonality", String::class.java)
                    .addField("language", String::class.java)
                    .addField("youtubeLink", String::class.java)
                    .addField("midiWebUrl", String::class.java)
                    .addField("midiLocalLink", String::class.java)
                    .addField("type", String::class.java)
                    .addField("result", Int::class.java)
                    .addField("pro", String::class.java)
                    .addField("isLocked", Boolean::class.java)

                voiceHitsModelNew.addRealmObjectField(
                    "vbUserExerciseStatistic",
                    it.get("VbUserExerciseStatistic")!!
                )

                //3
                val realmRealmNew = schema.create("VoiceHitsRealm")
                    .addField("voiceHitsName", String::class.java, FieldAttribute.PRIMARY_KEY)
                realmRealmNew.addRealmListField("voicesShow", it.get("VoiceHitsModel")!!)

                //4

                val exerciseSchema = realm.schema.get(FbExercise::class.java.simpleName)
                // Existing FbExercise rows receive a statistic object built from their old
                // userData.accuracy data, which runs once per row through transform.
                if (exerciseSchema != null) {
                    val statisticModel = it.get("VbUserExerciseStatistic")!!
                    val field =
                        exerciseSchema.addRealmObjectField("statistic", statisticModel)
                    field?.transform { obj ->
                        // Old accuracy data is converted into a statistic object
                        val userData: DynamicRealmObject? = obj.getObject("userData")
                        val accuracy = userData?.getObject("accuracy")
                        // Inside this block, it is the accuracy object and not the schema from the
                        // outer let.
                        accuracy?.let {
                            val toneResult = it.getLong("tone")
                            val tempoResult = it.getLong("tempo")

                            // The statistic's primary key is the exercise's own guid, which ties
                            // one statistic row to each converted exercise. singDurationInSec and
                            // date keep their defaults.
                            val previousStatistic = realm.createObject(
                                "VbUserExerciseStatistic",
                                obj.getString("guid")
                            )
                            val allNotes = 100
                            previousStatistic.setInt("allNoteCount", allNotes)

                            // The hit count is the lower of the two results, set against a fixed
                            // total of 100. For example, tone 80 and tempo 65 store hitNoteCount
                            // 65 with allNoteCount 100. The long is narrowed to an int.
                            val hitNoteCount = minOf(toneResult, tempoResult)
                            previousStatistic.setInt("hitNoteCount", hitNoteCount.toInt())

                            obj.setObject("statistic", previousStatistic)
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            Log.e("REALM.MIGRATION", th.message, th)
        }
    }

    /**
     * Builds two class hierarchies bottom-up so that each list or object field can point at a
     * class that already exists. Failures are logged and swallowed in the same way as in
     * upgradeTo6.
     */
    private fun upgradeTo7(realm: DynamicRealm) {
        try {
            val schema = realm.schema
            schema?.let {

                //1
                val exerciseFromZeroNew = it.create("ExerciseFromZero")
                    .addField("exerciseGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("exerciseTitle", String::class.java)
                    .addField("description", String::class.java)
                    .addField("type", String::class.java)
                    .addField("generationType", String::class.java)
                    .addField("midiWebUrl", String::class.java)
                    .addField("youtubeLink", String::class.java)
                    .addField("midiLocalLink", String::class.java)

                // This depends on VbUserExerciseStatistic from the version-6 step. If it is
                // absent, the !! throws, the catch logs it, and ExerciseFromZero remains without
                // its statistic link.
                val vbUserExerciseStatisticNew = it.get("VbUserExerciseStatistic")!!
                exerciseFromZeroNew.addRealmObjectField("statistic", vbUserExerciseStatisticNew)

                //2
                val lessonFromZeroType = it.create("LessonFromZero")
                    .addField("dayGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("dayNumber", String::class.java)
                    .addField("dayTitle", String::class.java)
                    .addField("tonality", String::class.java)
                    .addField("sectionName", String::class.java)
                // Each level lists the level below it: CourseFromZero lists SectionFromZero, which
                // lists LessonFromZero, which lists ExerciseFromZero.
                val exerciseFromZeroModel = it.get("ExerciseFromZero")!!
                lessonFromZeroType.addRealmListField("exercisesFromZero", exerciseFromZeroModel)

                //3
                val sectionFromZeroNew = it.create("SectionFromZero")
                    .addField("sectionName", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("sectionGuid", String::class.java)
                    .addField("sectionTonality", String::class.java)
                val lessonFromZeroModel = it.get("LessonFromZero")!!
                sectionFromZeroNew.addRealmListField(
                    "lessonsFromZero",
                    lessonFromZeroModel
                )

                //4
                val courseFromZero = it.create("CourseFromZero").addField(
                    "courseFromZeroName",
                    String::class.java,
                    FieldAttribute.PRIMARY_KEY
                )
                val sectionsFromZeroModel = it.get("SectionFromZero")!!
                courseFromZero.addRealmListField(
                    "sectionsFromZero",
                    sectionsFromZeroModel
                )

                //5
                it.create("DictionaryText")
                    .addField("name", String::class.java)
                    .addField("description", String::class.java)
                    .addField("link", String::class.java)
                    .addField("youtubeId", String::class.java)
                // DictionaryText and DictionaryTextMapper get no primary key. Each mapper pairs a
                // key string with a single DictionaryText through its value field.
                val mapEducationDictionaryNew = it.create("DictionaryTextMapper")
                    .addField("key", String::class.java)
                val dictionaryTextModel = it.get("DictionaryText")!!
                mapEducationDictionaryNew.addRealmObjectField(
                    "value",
                    dictionaryTextModel
                )

                // EducationDictionary holds a list of those key/value mappers, and
                // EducationDictionaryRealm, created next, lists EducationDictionary rows by name.
                val educationDictionaryScheme = it.create("EducationDictionary")
                    .addField("guidString", String::class.java, FieldAttribute.PRIMARY_KEY)
                val mapEducationDictionaryModel = it.get("DictionaryTextMapper")!!
                educationDictionaryScheme.addRealmListField(
                    "dictionaryTextByLang",
                    mapEducationDictionaryModel
                )

                //6
                val vocalDictionaryNew = it.create("EducationDictionaryRealm")
                    .addField("vocalDictionaryName", String::class.java, FieldAttribute.PRIMARY_KEY)
                val educationDictionaryModel = it.get("EducationDictionary")!!
                vocalDictionaryNew.addRealmListField(
                    "educationDictionary",
                    educationDictionaryModel
                )


            }
        } catch (th: Throwable) {
            Log.e("REALM.MIGRATION", th.message, th)
        }
    }

    /**
     * Long::class.javaObjectType makes percent a nullable boxed field, so existing statistic rows
     * read null rather than 0.
     */
    private fun upgradeTo10(realm: DynamicRealm) {
        val schema = realm.schema.get("VbUserExerciseStatistic")
        schema?.addField("percent", Long::class.javaObjectType)
    }

    /**
     * Creates three unrelated classes, each keyed by its first field. UserNotification is keyed by
     * an Int id. BloggerLessonScore holds only its string key.
     */
    private fun upgradeTo15(realm: DynamicRealm) {
        try {
            val schema = realm.schema
            schema?.let {

                //1
                it.create("Blogger")
                    .addField("bloggerGuid", String::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("bloggerName", String::class.java)
                    .addField("circlePhotoLink", String::class.java)
                    .addField("externalLink", String::class.java)
                    .addField("lessonGsheetId", String::class.java)
                    .addField("lessonName", String::class.java)
                    .addField("position", Int::class.java)
                    .addField("posterPhotoLink", String::class.java)
                    .addField("tonality", String::class.java)
                    .addField("lang", String::class.java)
                    .addField("score", Int::class.java)

                //2
                it.create("UserNotification")
                    .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("textNotification", String::class.java)
                    .addField("mode", Int::class.java)
                    .addField("daysOfWeek", String::class.java)
                    .addField("countDays", Int::class.java)
                    .addField("isDefault", Boolean::class.java)
                    .addField("hour", Int::class.java)
                    .addField("minute", Int::class.java)
                    .addField("is24HoursFormat", Boolean::class.java)
                    .addField("lastVisitedTime", Long::class.java)

                //3
                it.create("BloggerLessonScore")
                    .addField("bloggerLessonScore", String::class.java, FieldAttribute.PRIMARY_KEY)

            }
        } catch (th: Throwable) {
            Log.e("REALM.MIGRATION", th.message, th)
        }
    }

    /**
     * Boolean::class.java maps to a primitive boolean, so release is a required field and existing
     * Blogger rows get false.
     */
    private fun upgradeTo16(realm: DynamicRealm) {
        try {
            val schema = realm.schema.get(Blogger::class.java.simpleName)
            if (schema != null && !schema.hasField("release"))
                schema.addField("release", Boolean::class.java)
        } catch (th: Throwable) {
            Log.e("REALM.MIGRATION", th.message, th)
        }
    }

    /**
     * CourseFromZero was created by the version-7 step. If that step failed, the lookup returns
     * null and nothing is added.
     */
    private fun upgradeTo19(realm: DynamicRealm) {

        val courseSchema = realm.schema.get(CourseFromZero::class.java.simpleName)
        if (courseSchema != null && !courseSchema.hasField("language"))
            courseSchema.addField("language", String::class.java)

    }

    /**
     * lastModified is added as a primitive int, so existing statistic rows start at 0. The
     * hasField guard keeps a repeat run harmless.
     */
    private fun upgradeTo22(realm: DynamicRealm) {

        val vbUserExerciseStatisticSchema =
            realm.schema.get(VbUserExerciseStatistic::class.java.simpleName)
        if (vbUserExerciseStatisticSchema != null && !vbUserExerciseStatisticSchema.hasField("lastModified"))
            vbUserExerciseStatisticSchema.addField("lastModified", Int::class.java)

    }

    /**
     * The hasField guard lets this step run more than once, which migrate relies on for versions
     * 23 and 24.
     */
    private fun upgradeTo23(realm: DynamicRealm) {

        val vbUserExerciseStatisticSchema =
            realm.schema.get(VbUserExerciseStatistic::class.java.simpleName)
        if (vbUserExerciseStatisticSchema != null && !vbUserExerciseStatisticSchema.hasField("isHasConnectHeadphone"))
            vbUserExerciseStatisticSchema.addField("isHasConnectHeadphone", Boolean::class.java)

    }


    /**
     * Boxed types make number, isPassSequentially and version nullable, so existing lessons and
     * courses read null for them. Like upgradeTo5, these fields are added without an existence
     * check.
     */
    private fun upgradeTo11(realm: DynamicRealm) {
        val lessonSchema = realm.schema.get(FbLesson::class.java.simpleName)
        lessonSchema?.addField("number", Long::class.javaObjectType)

        lessonSchema?.addField("isPassSequentially", Boolean::class.javaObjectType)

        val courseSchema = realm.schema.get(FbCourse::class.java.simpleName)
        courseSchema?.addField("info", String::class.java)

        courseSchema?.addField("version", Int::class.javaObjectType)

    }

}
