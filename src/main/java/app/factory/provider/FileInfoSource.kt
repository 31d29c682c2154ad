/*
 * Describes a file by its content Uri, its file name and its MIME type.
 */
package app.factory.provider

import android.net.Uri

interface FileInfoSource {
    fun getUri(): Uri
    fun getFileName(): String
    fun getMimeType(): String
}
