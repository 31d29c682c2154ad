package com.minonia.salt

import android.graphics.Rect

class Thumbnail(

    val width: Int = 0,

    val height: Int = 0

) {
    /**
     * An android-specific [Rect] in the image coordinate space that materialises a crop region.
     * A null value means that the thumbnail will not be cropped.
     */
    var rect: Rect? = null

    /**
     * PREVIEW and THUMBNAIL belong to each instance and are built on first read: 1080 by 1080 and
     * 320 by 320.
     */
    val PREVIEW: Thumbnail by lazy {
        Thumbnail(1080, 1080)
    }

    val THUMBNAIL: Thumbnail by lazy {
        Thumbnail(320, 320)
    }
}
