/*
 * Finds a MIME type by taking the extension from the URL and looking it up in Android's
 * MimeTypeMap.
 */
package media.mime

import android.webkit.MimeTypeMap

class MimeTypeResolver {
    fun getMimeType(url: String?): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
    }
}
