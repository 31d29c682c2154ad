/*
 * Adapts ThumbnailLinkProvider to PathBuilder, passing the name, media type and large-size flag
 * straight through to get a thumbnail URL.
 */
package app.inject.datalayer

import app.ixvavio.PathBuilder
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider

class ThumbnailUrlProvider(
    private val thumbnailBuilder: ThumbnailLinkProvider
) : PathBuilder {
    override fun buildPath(name: String?, mediaType: String?, expectLarge: Boolean): String? =
        thumbnailBuilder.resolveThumbnailUrl(name, mediaType, expectLarge)
}
