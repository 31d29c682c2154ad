package app.di.providers

import android.content.Context
import com.bridato.syncdrive.android.model.util.ZipCompressor
import com.minonia.android.util.Logger
import java.io.File

class LogFileUtils constructor(
    private val logger: Logger,
    private val context: Context,
    private val zipCompressor: ZipCompressor
) {
    /**
     * Does nothing when the file is absent. Any exception is logged and swallowed, and the delete
     * result is ignored.
     */
    private fun deleteFile(file: File) {
        if (file.exists()) {
            try {
                file.delete()
            } catch (ex: Exception) {
                logger.e("LogIOUtils", "Exception at:", ex)
            }
        }
    }

    // Returns a file in the app's applog directory, creating the directory if it is missing.
    private fun getAppLogFile(str: String): File {
        // Uses the app's external files directory. mkdir creates only this last level, and its
        // result is not checked.
        val appDir = File(context.getExternalFilesDir(null), "applog")
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        return File(appDir, str)
    }

    /**
     * Removes the .txt, .key and .zip files that share one base name.
     */
    fun deleteLogFiles(logFileName: String) {
        val textFile = getTextFile(logFileName)
        deleteFile(textFile)
        deleteFile(getKeyFile(logFileName))
        deleteFile(getAppLogFile("$logFileName.zip"))
    }

    /**
     * First creates a zip file of the text
     * Returns the newly created zip file, or null if zipping failed
     */
    fun getLogZipFile(logFileName: String): File? {
        val zipFile = getAppLogFile("$logFileName.zip")
        // Any earlier archive is removed before zipping, so a failed zip leaves no archive and
        // returns null.
        deleteFile(zipFile)
        try {
            zipCompressor.zipFiles(zipFile, getTextFile(logFileName))
            return zipFile
        } catch (e: Exception) {
            logger.e("LogIOUtils", "Exception at getLogZipFile:", e)
            return null
        }
    }

    /**
     * For example, "app" maps to applog/app.key.
     */
    fun getKeyFile(logFileName: String): File {
        return getAppLogFile("$logFileName.key")
    }

    fun getTextFile(logFileName: String): File {
        return getAppLogFile("$logFileName.txt")
    }

}
