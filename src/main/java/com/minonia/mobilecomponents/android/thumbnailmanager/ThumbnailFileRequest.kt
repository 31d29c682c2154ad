/*
 * Creates an image cache key from the FileContentMapper hash of the path and the recipe, passing
 * null as the third super argument.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager

import app.image2.CacheableImageKey
import com.minonia.syncdrive.android.image.util.FileContentMapper

class ThumbnailFileRequest<T> : CacheableImageKey<T?> {
    /**
     * Always reports cancelled; isReady is always false.
     */
    override fun isCancelled(): Boolean = true

    override fun isReady(): Boolean = false

    constructor(path: String?, recipe: String?, fileContentMapper: FileContentMapper) : super(fileContentMapper.getHash(path), recipe, null)
}
