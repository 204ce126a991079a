/*
 * Sets up Realm's default database, either filled from bundled TSV resources (release path) or
 * from spreadsheet APIs (debug path). configureDefaultRealm picks the path. On the release path,
 * createNewBackupIfVersionChanged first copies an outdated or unreadable main.realm to
 * backup_main.realm. Then the main configuration is installed. Because main.realm is deleted
 * whenever its schema needs migration, Realm recreates it and runs InitialTransaction. That
 * transaction writes the bundled content and then copies user data, exercise statistics, extra
 * courses and notifications back from the backup. The debug path uses InitialDebugTransaction and
 * does no backup or restore.
 */
package drabetia.phoenix.repository

import android.content.Context
import android.util.Log

import com.annimon.stream.Stream

import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration

import java.io.File

import kotlin.io.use

import ru.sollenix.drabetia.domain.firebase.CourseFromZero
import ru.sollenix.drabetia.domain.firebase.ExerciseFromZero
import ru.sollenix.drabetia.domain.firebase.FbCourse
import ru.sollenix.drabetia.domain.firebase.FbExercise
import ru.sollenix.drabetia.domain.userdata.RealmVbUserData
import ru.sollenix.drabetia.domain.userdata.VbUserExerciseStatistic
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.utils.CourseModule
import ru.sollenix.drabetia.utils.UserDataModule

import drabetia.phoenix.repository.googlesheets.EducationFromZeroSheetsApi
import drabetia.phoenix.repository.googlesheets.HowItWorksGoogleSheetsApi
import drabetia.phoenix.repository.googlesheets.SongLessonCourseGoogleSheetsApi
import drabetia.phoenix.repository.googlesheets.TheVoiceGoogleSheetsApi
import drabetia.phoenix.repository.googlesheets.VocalDictionarySheetsApi
import drabetia.phoenix.repository.tsv.VbTsvParser
import drabetia.phoenix.view.mainnew.models.NotificationModule
import drabetia.phoenix.view.mainnew.models.UserNotification

/**
 * MainRealmSchemaVersion is shared by all three configurations built here. It is also the
 * threshold that decides whether an existing main.realm gets backed up.
 */
class VbRealmConfigurator(private val context: Context,
                          private val testReleaseFeatures: Boolean,
                          private val debug: Boolean,
                          private val MainRealmSchemaVersion: Long) {

    /**
     * Realm.init must run before any RealmConfiguration is built. testReleaseFeatures is checked
     * first, so it forces the release path even when debug is true. The debug path is chosen only
     * when testReleaseFeatures is false and debug is true.
     */
    fun configureDefaultRealm() {
        Realm.init(context)
        when {
            testReleaseFeatures -> setupReleaseDb()
            debug -> setupDebugDb()
            else -> setupReleaseDb()
        }

        Log.d("MAIN.REALM", "LESSON.COUNT: " + RealmSelects().getLessonCount())
    }

    /**
     * The backup must be taken before the default configuration is set. Once main.realm is opened
     * with deleteRealmIfMigrationNeeded, an older file is wiped, and only the backup still holds
     * its user data.
     */
    private fun setupReleaseDb() {
        createNewBackupIfVersionChanged()
        val mainRealmConfiguration = getMainRealmConfiguration()
        Realm.setDefaultConfiguration(mainRealmConfiguration)
        (UserNotificationRepository.getInstance()).initDefaultUserNotification()
    }

    /**
     * There is no backup step here, so a schema change on this path deletes main.realm and nothing
     * user-made is carried over.
     */
    private fun setupDebugDb() {
        val mainRealmConfiguration = getDebugMainRealmConfiguration()
        Log.d("MAIN.REALM.PROD", "PATH: " + mainRealmConfiguration.path + " VERSION: " + mainRealmConfiguration.schemaVersion)
        Realm.setDefaultConfiguration(mainRealmConfiguration)
        (UserNotificationRepository.getInstance()).initDefaultUserNotification()
    }

    /**
     * Realm runs this as the initial-data transaction when it creates main.realm. Content is
     * written first and user data restored afterwards, all in the same write transaction.
     */
    class InitialTransaction(val context: Context, private val backupConfiguration: RealmConfiguration) : Realm.Transaction {

        override fun execute(realm: Realm) {
            val parsers = ArrayList<VbTsvParser>()
            // The second argument becomes parser.language, which the loop below copies onto each
            // course.
            val breakLessonParser = VbTsvParser(context.resources.openRawResource(R.raw.educationfromzero), "ru")
            parsers.add(breakLessonParser)

            val breakLessonEnParser = VbTsvParser(context.resources.openRawResource(R.raw.educationfromzeroen), "en")
            parsers.add(breakLessonEnParser)

            val courses = ArrayList<CourseFromZero>()

            for (parser in parsers) {
                val course = parser.parseCourseFromZero()
                course.language = parser.language
                // Each course gets a fixed name from its language: a language containing "ru"
                // gives "courseFromZero", and "en" gives "courseFromZeroEn".
                course.courseFromZeroName = if (course.language.contains("ru")) "courseFromZero" else "courseFromZeroEn"
                courses.add(course)
            }

            realm.copyToRealmOrUpdate(courses)

            val dictionaryParser = VbTsvParser(context.resources.openRawResource(R.raw.educationfromzerodictionary))
            val vocalDictionary = dictionaryParser.parseCourseFromZeroDictionary()
            vocalDictionary.vocalDictionaryName = "vocalDictionary"
            realm.copyToRealmOrUpdate(vocalDictionary)

            val theVoiceParser = VbTsvParser(context.resources.openRawResource(R.raw.thevoiceshow))
            val voiceHits = theVoiceParser.parseVoiceHits()
            voiceHits.voiceHitsName = "4767793C02D1404CBAB83A0F956AFFE2"
            realm.copyToRealmOrUpdate(voiceHits)

            val lessonParser = VbTsvParser(context.resources.openRawResource(R.raw.lessons))
            val lessons = lessonParser.parseFbCourse()
            lessons.courseName = "MAIN_COURSE"
            // The managed copy is kept rather than the parsed object, so that restoreUserData's
            // assignment to its userData is stored in the realm.
            val managedLessons = realm.copyToRealmOrUpdate(lessons)

            val howItWorksParser = VbTsvParser(context.resources.openRawResource(R.raw.howitworks))
            val howItWorks = howItWorksParser.parseHowItWorksLessonFromTsv("R.string.how_does_it_work", "R.string.app_name")
            realm.copyToRealmOrUpdate(howItWorks)

            // These restores run after all content is written, because the statistic restores look
            // up exercises by guid in this realm. If they ran earlier, every lookup would miss and
            // no exercise would get its statistic linked.
            restoreUserData(realm, managedLessons, backupConfiguration)
            restoreVbUserExerciseStatistic(realm, backupConfiguration)
            restoreVbUserExerciseFromZeroStatistic(realm, backupConfiguration)
            restoreTeacherCourses(realm, backupConfiguration)
            restoreUserNotification(realm, backupConfiguration)

        }

        /**
         * Every backed-up FbCourse except "MAIN_COURSE" is copied over. The main course was just
         * rebuilt from the lessons resource and must not be replaced by the old copy.
         */
        private fun restoreTeacherCourses(realm: Realm, backupConfiguration: RealmConfiguration) {
            val backUpInstance = Realm.getInstance(backupConfiguration)

            Stream.ofNullable(backUpInstance
                    .where(FbCourse::class.java)
                    .notEqualTo("courseName", "MAIN_COURSE")
                    .findAll())
                    .forEach { fbCourse -> realm.copyToRealmOrUpdate(fbCourse) }
            backUpInstance.close()
        }

        /**
         * Each restore opens its own instance of the backup realm and closes it when done, leaving
         * the backup file unchanged.
         */
        private fun restoreVbUserExerciseFromZeroStatistic(realm: Realm, realmConfiguration: RealmConfiguration) {
            val backupRealmInstance = Realm.getInstance(realmConfiguration)
            Stream.ofNullable(backupRealmInstance
                    .where(VbUserExerciseStatistic::class.java)
                    .findAll())
                    .forEach { vbUserExerciseStatistic ->
                        val byGuid = realm
                                .where(ExerciseFromZero::class.java)
                                .equalTo("exerciseGuid", vbUserExerciseStatistic.exerciseGuid)
                                .findFirst()
                        // The statistic is copied even when no ExerciseFromZero has a matching
                        // exerciseGuid. In that case the copy is stored but left unattached to any
                        // exercise.
                        val copy = realm.copyToRealmOrUpdate(vbUserExerciseStatistic)
                        if (byGuid != null) {
                            byGuid.statistic = copy
                        }
                    }
            backupRealmInstance.close()
        }

        /**
         * Only the first RealmVbUserData in the backup is restored, and it is attached to the
         * freshly written main course. When the backup has none, the course keeps its parsed
         * userData.
         */
        private fun restoreUserData(realm: Realm, fbCourse: FbCourse, realmConfiguration: RealmConfiguration) {
            val backupRealmInstance = Realm.getInstance(realmConfiguration)
            val userData = backupRealmInstance
                    .where(RealmVbUserData::class.java)
                    .findFirst()
            if (userData != null) {
                fbCourse.userData = realm.copyToRealmOrUpdate(userData)
            }
            backupRealmInstance.close()
        }

        /**
         * Every notification in the backup is copied into the new realm, with matching records
         * updated in place.
         */
        private fun restoreUserNotification(realm: Realm, realmConfiguration: RealmConfiguration) {
            val backupRealmInstance = Realm.getInstance(realmConfiguration)
            Stream.ofNullable(backupRealmInstance
                    .where(UserNotification::class.java)
                    .findAll())
                    .forEach { userNotification ->
                        val realmUserNotification = realm
                                .where(UserNotification::class.java)
                                .equalTo("id", userNotification.getId())
                                .findFirst()

                        val copy = realm.copyToRealmOrUpdate(userNotification)
                    }
            backupRealmInstance.close()
        }

        /**
         * Matching uses FbExercise's "guid" field against the statistic's exerciseGuid. A
         * statistic whose guid is not found is still copied, just not linked.
         */
        private fun restoreVbUserExerciseStatistic(realm: Realm, realmConfiguration: RealmConfiguration) {
            val backupRealmInstance = Realm.getInstance(realmConfiguration)
            Stream.ofNullable(backupRealmInstance
                    .where(VbUserExerciseStatistic::class.java)
                    .findAll())
                    .forEach { vbUserExerciseStatistic ->
                        val byGuid = realm
                                .where(FbExercise::class.java)
                                .equalTo("guid", vbUserExerciseStatistic.exerciseGuid)
                                .findFirst()
                        val copy = realm.copyToRealmOrUpdate(vbUserExerciseStatistic)
                        if (byGuid != null) {
                            byGuid.statistic = copy
                        }
                    }
            backupRealmInstance.close()
        }

        /**
         * Equality by context and backup configuration makes two transactions built by separate
         * calls compare equal. RealmConfiguration includes its initial-data transaction in its own
         * equality check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as InitialTransaction

            if (context != other.context) return false
            if (backupConfiguration != other.backupConfiguration) return false

            return true
        }

        override fun hashCode(): Int {
            var result = context.hashCode()
            result = 31 * result + backupConfiguration.hashCode()
            return result
        }

    }

    /**
     * A new transaction is created on each call, bound to the backup configuration it will restore
     * from.
     */
    private fun createMasterInitialData(): Realm.Transaction {
        return InitialTransaction(context, getUserDataBackupRealmConfiguration())
    }

    /**
     * This fills the same object types and fixed names as InitialTransaction, but from remote
     * spreadsheet APIs instead of raw resources, and it restores no user data.
     */
    class InitialDebugTransaction : Realm.Transaction {

        override fun execute(realm: Realm) {
            val courses = EducationFromZeroSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createCourses()
            realm.copyToRealmOrUpdate(courses)

            val vocalDictionary = VocalDictionarySheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createDictionary()
            vocalDictionary.vocalDictionaryName = "vocalDictionary"
            realm.copyToRealmOrUpdate(vocalDictionary)


            val voiceHits = TheVoiceGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID").createCourse()
            voiceHits.voiceHitsName = "4767793C02D1404CBAB83A0F956AFFE2"
            realm.copyToRealmOrUpdate(voiceHits)

            val lessonApi = SongLessonCourseGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID")
            val lessons = lessonApi.createCourse()
            lessons.courseName = "MAIN_COURSE"
            realm.copyToRealmOrUpdate(lessons)

            val howItWorksApi = HowItWorksGoogleSheetsApi("YOUR_GOOGLE_API_KEY", "YOUR_SPREADSHEET_ID")
            val howItWorks = howItWorksApi.createLesson("R.string.how_does_it_work", "R.string.app_name")
            realm.copyToRealmOrUpdate(howItWorks)
        }

        /**
         * The class has no state, so any two instances are equal. hashCode uses the class alone to
         * stay consistent with that.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    private fun createDebugMasterInitialData(): Realm.Transaction {
        return InitialDebugTransaction()
    }

    // Copies an outdated (or unreadable) main realm to the backup file before the schema is rebuilt,
    // so InitialTransaction can restore user data from it.
    private fun createNewBackupIfVersionChanged() {
        // This configuration is used only to find the file path and open the file dynamically.
        // DynamicRealm needs no model classes, so it can read a file whose schema is older than
        // the current one.
        val mainRealmConfiguration = RealmConfiguration.Builder()
                .name("main.realm")
                .build()

        val mainRealmExists = File(mainRealmConfiguration.path).exists()
        if (!mainRealmExists) {
            return
        }

        try {
            // use closes the dynamic realm afterwards. For example, a file at version 5 with
            // MainRealmSchemaVersion 6 is backed up, while a file already at 6 is left alone.
            DynamicRealm.getInstance(mainRealmConfiguration).use { dynamicRealm ->
                if (dynamicRealm.version < MainRealmSchemaVersion) {
                    val path = dynamicRealm.path

                    val backup = FileBackup(path)
                    backup.copyWithFileName("backup_main.realm")

                    // Opening the backup with its own configuration runs DrabetiaMigration on it
                    // now, so it already has the current schema when InitialTransaction reads it.
                    Realm.getInstance(getUserDataBackupRealmConfiguration()).use { backupRealm -> RealmSelects(backupRealm).getLessonCount() }
                }
            }
        } catch (t: Throwable) {
            // Any failure to open or inspect main.realm is treated like an outdated file. The file
            // is copied to the backup, and the backup is opened once so it migrates now.
            Log.e("REALM_ERR", t.message, t)

            val path = mainRealmConfiguration.path
            val backup = FileBackup(path)
            backup.copyWithFileName("backup_main.realm")

            Realm.getInstance(getUserDataBackupRealmConfiguration()).use { backupRealm -> RealmSelects(backupRealm).getLessonCount() }
        }

    }

    /**
     * With deleteRealmIfMigrationNeeded, raising MainRealmSchemaVersion wipes main.realm on next
     * open. Realm then runs the initial-data transaction, which rebuilds it from resources and the
     * backup.
     */
    fun getMainRealmConfiguration(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name("main.realm")
                .schemaVersion(MainRealmSchemaVersion)
                .modules(Realm.getDefaultModule(), CourseModule(), UserDataModule(), NotificationModule())
                .initialData(createMasterInitialData())
                .deleteRealmIfMigrationNeeded()
                .build()
    }

    private fun getDebugMainRealmConfiguration(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name("main.realm")
                .schemaVersion(MainRealmSchemaVersion)
                .modules(Realm.getDefaultModule(), CourseModule(), UserDataModule(), NotificationModule())
                .initialData(createDebugMasterInitialData())
                .deleteRealmIfMigrationNeeded()
                .build()
    }

    /**
     * Unlike the main configuration, this one migrates with DrabetiaMigration instead of deleting
     * the file, so old user data survives. It also uses the same modules, so the backup's classes
     * match those written into main.realm.
     */
    private fun getUserDataBackupRealmConfiguration(): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name("backup_main.realm")
                .schemaVersion(MainRealmSchemaVersion)
                .migration(DrabetiaMigration())
                .modules(Realm.getDefaultModule(), CourseModule(), UserDataModule(), NotificationModule())
                .build()
    }
}
