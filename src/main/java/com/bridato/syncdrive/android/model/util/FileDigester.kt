/*
 * Computes SHA-256 digests as lowercase hex strings, either by streaming a file opened through the
 * media helper or directly over a byte array. A failure to size or open the file, read it, or
 * obtain the algorithm is logged or swallowed, and the method then returns an empty string instead
 * of throwing.
 */
package com.bridato.syncdrive.android.model.util

import android.net.Uri
import app.download.MediaFileHelper
import androidx.compose.animation.core.g_2
import com.minonia.android.util.Logger
import streams.CustomFileInputStreamFactory
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class FileDigester(
    private val streamFactory: CustomFileInputStreamFactory,
    private val log: Logger,
    private var mediaFileHelper: MediaFileHelper
) {
    private val CLASS_TAG = "Security"

    fun computeFileHash(fullPath: String, contentUri: Uri): String {
        var fileLength: Long = 0
        var fileInputStream: InputStream? = null
        var hash: ByteArray? = null
        var fileExists = false
        try {
            // With scoped storage the size comes from the content URI, otherwise from the file
            // path.
            fileLength = if (MediaFileHelper.isScopedStorageEnabled) {
                mediaFileHelper.getFileSizeFromUri(contentUri)
            } else {
                mediaFileHelper.getFileLength(fullPath)
            }
            fileInputStream =
                    mediaFileHelper.openInputStream(contentUri, fullPath, streamFactory)
            // This is reached only if both the size lookup and the open succeed; any exception
            // leaves fileExists false and is not logged here.
            fileExists = true
        } catch (ignore: Exception) {
        }
        if (fileExists) {
            // A negative length skips hashing and returns an empty string, after closing the
            // stream already opened.
            if (fileLength >= 0L) {
                try {
                    val digester = MessageDigest.getInstance("SHA-256")
                    // The file is fed to the digest in 1024-byte chunks until read returns -1.
                    val buffer = ByteArray(1024)
                    while (true) {
                        val n = fileInputStream!!.read(buffer)
                        if (-1 != n) {
                            digester.update(buffer, 0, n)
                        } else {
                            break
                        }
                    }
                    hash = digester.digest()
                } catch (e: IOException) {
                    log.e(CLASS_TAG, e.message, e)
                } catch (ae: NoSuchAlgorithmException) {
                    log.e(CLASS_TAG, ae.message, ae)
                } finally {
                    g_2.o(fileInputStream)
                }
            } else {
                g_2.o(fileInputStream)
                log.e(CLASS_TAG, "File has length < 0: %s", fullPath)
            }
        } else {
            log.e(CLASS_TAG, "File does not exist: %s", fullPath)
        }
        // Each byte is masked with 0xFF to drop its sign and padded to two digits: byte -1 becomes
        // 255 and "ff", byte 10 becomes "a" and then "0a", so a 32-byte digest yields 64
        // characters.
        return if (hash != null) {
            val hexString = StringBuilder(hash.size)
            for (hashByte in hash) {
                val b = hashByte.toInt()
                var hex = Integer.toHexString(b and 0xFF)
                if (1 == hex.length) {
                    hex = "0$hex"
                }
                hexString.append(hex)
            }
            hexString.toString()
        } else {
            ""
        }
    }

    /**
     * Hashes an in-memory array in one update, using the same two-digit lowercase hex encoding as
     * the file method, and returns an empty string if SHA-256 is unavailable.
     */
    fun computeHash(data: ByteArray): String {
        var digest: MessageDigest? = null
        try {
            digest = MessageDigest.getInstance("SHA-256")
            digest.update(data)
            val hash = digest.digest()
            val hexString = StringBuilder(hash.size)
            for (hashByte in hash) {
                val b = hashByte.toInt()
                var hex = Integer.toHexString(b and 0xFF)
                if (1 == hex.length) {
                    hex = "0$hex"
                }
                hexString.append(hex)
            }
            return hexString.toString()
        } catch (ae: NoSuchAlgorithmException) {
            log.e(CLASS_TAG, ae.message, ae)
        }
        return ""
    }
}
