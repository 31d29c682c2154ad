package com.minonia.android.slideshows.ui.slideshow.model

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * Tells the slideshow which of its slides are videos, from the slide's uri: a content uri by the
 * type its provider reports, any other uri or path by its file extension.
 */
class SlideShowLocaleHelper(private val context: Context) {

    fun isVideoUri(uri: String?): Boolean {
        if (uri.isNullOrEmpty()) {
            return false
        }
        val parsed = Uri.parse(uri)
        val mimeType = if (ContentResolver.SCHEME_CONTENT == parsed.scheme) {
            context.contentResolver.getType(parsed)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri)
            if (extension.isNullOrEmpty()) null
            else MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        }
        return mimeType?.startsWith("video/") == true
    }
}
