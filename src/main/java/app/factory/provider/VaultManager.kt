/*
 * Clears one or all local databases chosen by a profile number. It also derives a file's extension
 * and maps a MIME type plus extension to a numeric media category.
 */
package app.factory.provider

import app.elvotix.ElvoTixDatabase
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper

class VaultManager(private val vaultDatabase: VaultDatabaseHelper,
                   private val elvoTixDatabase: ElvoTixDatabase,
                   private val obtaZoDatabase: ObtaZoDatabase) {

    // 0 vault, 1 private vault, 2 family share, 3 all three
    fun clearDatabasesFor(profileId: Int) {
        // Any other number, negative ones included, falls into the empty branch and clears
        // nothing.
        when (profileId) {
            0 -> vaultDatabase.clearData()
            1 -> elvoTixDatabase.clearData()
            2 -> obtaZoDatabase.clearData()
            3 -> {
                obtaZoDatabase.clearData()
                elvoTixDatabase.clearData()
                vaultDatabase.clearData()
            }
            else -> { }
        }
    }

    fun getFileExtension(name: String): String {
        var fileExtension = name

        if (fileExtension.contains(".")) {
            // Keeps the text after the last dot: "photo.tar.gz" gives "gz", "notes" with no dot
            // comes back whole, and "file." gives an empty string.
            fileExtension = fileExtension.substring(fileExtension.lastIndexOf('.') + 1)
        }
        return fileExtension
    }

    // 1 image, 3 video, 2 audio, 4 extension known to the matcher, 0 anything else
    fun classifyMimeType(mimeType: String, fileExtension: String): Int {
        val type: Int
        // MIME prefixes are tested before the extension, so "image/png" with extension "pdf" gives
        // 1. The matcher's extension list is consulted only when no prefix fits.
        type = if (mimeType.startsWith("image/")) {
            1
        } else if (mimeType.startsWith("video/")) {
            3
        } else if (mimeType.startsWith("audio/")) {
            2
        } else if (StringFieldMatcher.getExtensions().contains(fileExtension)) {
            4
        } else {
            0
        }
        return type
    }
}
