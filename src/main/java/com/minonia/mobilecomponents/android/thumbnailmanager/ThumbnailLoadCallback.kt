/*
 * Forwards an image load result to a (Bitmap?, Throwable?) lambda so exactly one argument is
 * non-null, first removing the request from ThumbnailLoader.targetsByIdentifier unless its id is
 * 0.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import android.graphics.Bitmap
import com.minonia.syncdrive.android.image.util.ImageLoadCallback

internal class ThumbnailLoadCallback(
    private val loader: ThumbnailLoader,
    private val requestId: Int,
    private val callback: (Bitmap?, Throwable?) -> Unit
) : ImageLoadCallback {

    override fun onImageLoaded(bitmap: Bitmap?, e: Exception?) {
        loader.log.d("q", "onBitmapLoaded(%s, %s)", bitmap, e)
        if (requestId != 0) {
            ThumbnailLoader.targetsByIdentifier.remove(requestId)
        }
        if (bitmap != null) {
            callback(bitmap, null)
        } else if (e != null) {
            callback(null, e)
        } else {
            callback(null, Exception("Unknown exception"))
        }
    }
}
