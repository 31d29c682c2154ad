package puzzle2

import android.net.Uri

/**
 * A content entry exposing its id, checksum, token and location URI.
 */
interface ContentItem {
    fun getContentId(): String
    fun getChecksum(): String
    fun getContentToken(): String
    fun getUri(): Uri
}
