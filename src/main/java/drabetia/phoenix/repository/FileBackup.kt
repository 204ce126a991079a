/*
 * Copies the file at path to a sibling named name, overwriting any existing one.
 */
package drabetia.phoenix.repository

import java.io.File

class FileBackup(val path: String) {

    fun copyWithFileName(name: String) {
        val file = File(path)
        val restoreFile = File(file.parent, name)
        if (restoreFile.exists()) restoreFile.delete()
        file.copyTo(restoreFile, true)
    }
}
