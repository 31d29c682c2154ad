package app.imagepreview

import photos.scanpath.ScanPathAlbumHeader

/**
 * Receives the scan path albums found for the preview, registered through
 * ImagePreviewContract.setListener.
 */
interface ScanPathAlbumsView {
    /** The albums found so far, in the order they arrived. */
    fun onResponse(albums: List<ScanPathAlbumHeader>)

    /** No album could be found or shown. */
    fun onFail()
}
