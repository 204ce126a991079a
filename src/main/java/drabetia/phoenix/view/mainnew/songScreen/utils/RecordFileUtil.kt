/*
 * Converts a recorded file to MP3 through LibLAMERepository and writes the result into a records
 * folder under the music directory, with the full path built by
 * HelperFileManager.commonDocumentDirPath. The save path names the file from the lesson name and
 * the current time, while the share path uses a random UUID name. In both paths the encoder's
 * start callback reports progress to IRecordFileUtil. On failure, saving reports a message naming
 * the file, and sharing reports an empty message and deletes the partial output. On finish, saving
 * reports success and then a message, while sharing hands the absolute path to shareFile.
 */
package drabetia.phoenix.view.mainnew.songScreen.utils

import android.app.Activity
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.repository.LibLAMERepository
import ru.sollenix.drabetia.utils.HelperFileManager
import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.songScreen.interfaces.IRecordFileUtil

class RecordFileUtil {

    fun convertFileForSave(inputFilePath: String, lessonName: String, activity: Activity,
                                   iRecordFileUtil: IRecordFileUtil) {
        val sdf = SimpleDateFormat("dd-MM-yyyy--HH-mm-ss")
        val currentDate = sdf.format(Date())
        // The lesson name loses its spaces, and the timestamp uses dashes in place of slashes and
        // colons, so the name holds no path separators.
        val recordName = "${lessonName.replace(" ", "")}-$currentDate.mp3"

        // This is a relative folder under the music directory, and the user messages below show it
        // in this short form rather than the absolute path.
        val recordPath = Environment.DIRECTORY_MUSIC + File.separator + "drabetia/records"
        val mp3RecordPath = HelperFileManager.commonDocumentDirPath(recordPath, recordName)

        LibLAMERepository(object : LibLAMERepository.LibLAMEInterface {

            override fun start() = iRecordFileUtil.onProgress()

            override fun progress() {}

            override fun fail() {
                val message = App.getInstance().getString(R.string.failed_to_save_file).toLowerCase()
                iRecordFileUtil.onFailure("$recordPath${File.separator}$recordName $message")
            }

            override fun finish() {
                val message = App.getInstance().getString(R.string.file_saved).toLowerCase()
                // onSuccess is called before onSentMessage, so a listener can update its state
                // before the message arrives.
                iRecordFileUtil.onSuccess()
                iRecordFileUtil.onSentMessage("$recordPath${File.separator}$recordName $message")
            }
        }, activity).startEncode(inputFilePath, mp3RecordPath)
    }

    fun convertFileForShare(inputFilePath: String, activity: Activity, iRecordFileUtil: IRecordFileUtil) {
        // A random name means repeated shares never overwrite each other and no lesson name is
        // needed.
        val recordName = UUID.randomUUID().toString() + ".mp3"

        val recordPath = Environment.DIRECTORY_MUSIC + File.separator + "drabetia/records"
        val mp3RecordPath = HelperFileManager.commonDocumentDirPath(recordPath, recordName)

        LibLAMERepository(object : LibLAMERepository.LibLAMEInterface {

            override fun start() = iRecordFileUtil.onProgress()

            override fun progress() {}

            override fun fail() {
                iRecordFileUtil.onFailure("")
                // deleting incorrect file
                val file = File(mp3RecordPath)
                if (file.exists()) {
                    file.delete()
                }
            }

            override fun finish() {
                // The shared file stays in the records folder after it is handed on.
                iRecordFileUtil.shareFile(mp3RecordPath)
            }
        }, activity).startEncode(inputFilePath, mp3RecordPath)
    }
}
