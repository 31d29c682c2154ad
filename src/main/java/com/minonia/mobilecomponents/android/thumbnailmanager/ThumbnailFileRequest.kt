package com.minonia.mobilecomponents.android.thumbnailmanager

import app.image2.CacheableImageKey
import com.minonia.syncdrive.android.image.util.FileContentMapper

class ThumbnailFileRequest<T> : CacheableImageKey<T> {
    /**
     * Starts cancelled and can only be set from inside this class. isReady is always false.
     */
    override var isCancelled = true
        private set
    override val isReady = false

    /**
     * The key is built from the hash of path given by fileContentMapper, not from the path itself.
     */
    constructor(path: String?, recipe: String?, fileContentMapper: FileContentMapper) : super(fileContentMapper.getHash(path), recipe, null)
}
