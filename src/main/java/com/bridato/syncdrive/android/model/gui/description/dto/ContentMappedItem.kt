package com.bridato.syncdrive.android.model.gui.description.dto

import app.image2.CacheableImageKey
import com.minonia.syncdrive.android.image.util.FileContentMapper

/**
 * Image key built from the hash of a file path.
 */
class ContentMappedItem<T : Any?>(
    filePath: String?,
    url: String?,
    fileContentMapper: FileContentMapper,
    private var useThumbnail: Boolean,
    extra: Any?
) : CacheableImageKey<T>(fileContentMapper.getHash(filePath), url, @Suppress("UNCHECKED_CAST") (extra as T)) {

    /**
     * Bit 0x10 of [defaults] makes [useThumbnail] default to true.
     */
    constructor(
        filePath: String?,
        url: String?,
        fileContentMapper: FileContentMapper,
        useThumbnail: Boolean,
        defaults: Int
    ) : this(filePath, url, fileContentMapper, if ((defaults and 0x10) != 0) true else useThumbnail, null)

    /**
     * Never reassigned, so isReady always returns false.
     */
    private val downloadForced: Boolean = false

    /**
     * @return the use-thumbnail flag
     */
    override fun isCancelled(): Boolean {
        // Reports the thumbnail flag, so setUseThumbnail changes what this returns after
        // construction.
        return this.useThumbnail
    }

    /**
     * @return Always false
     */
    override fun isReady(): Boolean {
        return downloadForced
    }

    /**
     * @param useThumbnail boolean value
     */
    fun setUseThumbnail(useThumbnail: Boolean) {
        this.useThumbnail = useThumbnail
    }
}
