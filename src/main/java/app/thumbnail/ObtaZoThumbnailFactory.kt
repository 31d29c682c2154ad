package app.thumbnail

import app.image2.LoadRequest
import com.minonia.android.features.obtazo.thumbnails.ObtaZoMediaImageFactory
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestBuilder
import com.minonia.syncdrive.android.image.util.FileContentMapper

internal class ObtaZoThumbnailFactory(private val fileContentMapper: FileContentMapper,
                                           private val obtaZoMediaImageFactory: ObtaZoMediaImageFactory) : ThumbnailRequestBuilder(fileContentMapper) {

    /**
     * Every request goes through obtaZoMediaImageFactory with the final flag set to true.
     * checksum and size pass through unchanged, nulls included.
     */
    public override fun newRequest(checksum: String, size: String): LoadRequest<*> {
        return obtaZoMediaImageFactory.create(checksum, size, fileContentMapper, true)
    }

}
