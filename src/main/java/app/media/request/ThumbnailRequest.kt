/*
 * Content request pairing a content token and a Thumbnail with a base-URL source.
 */
package app.media.request

import com.minonia.salt.Thumbnail
import ixvavio.config.ContentRequest

data class ThumbnailRequest(
        val contentToken: String,
        val thumbnail: Thumbnail,
        val saltConfigurable: BaseUrlSource
) : ContentRequest
