/*
 * Wraps an item's checksum, token, path and URI as a ContentItem whose content id is the local
 * path.
 */
package app.di3

import android.net.Uri
import puzzle2.ContentItem

class PuzzleImageInfo(
    override val checksum: String?,
    override val contentToken: String?,
    private val localFilePath: String?,
    override val uri: Uri?
) : ContentItem {
    override fun getContentId(): String? = localFilePath
}
