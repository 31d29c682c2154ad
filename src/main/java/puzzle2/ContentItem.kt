package puzzle2

import android.net.Uri

/**
 * A content entry exposing its id, checksum, token and location URI. Any of them may be missing.
 */
interface ContentItem {
    val checksum: String?
    val contentToken: String?
    val uri: Uri?
    fun getContentId(): String?
}
