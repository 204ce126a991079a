/*
 * Shares a nullable file path and reports progress, success, failure or messages.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

interface IRecordFileUtil {
    fun shareFile(filePath: String?)
    fun onProgress()
    fun onSuccess()
    fun onFailure(errorMessage: String)
    fun onSentMessage(message: String)
}
