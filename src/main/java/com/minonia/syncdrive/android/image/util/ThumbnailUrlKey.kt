package com.minonia.syncdrive.android.image.util

import android.net.UrlQuerySanitizer

class ThumbnailUrlKey(private var key: String?, private var url: String?) {
    // Appends the requested thumbnail size and crop coordinates found in the URL to the key.
    val buildKey: String?
        get() {
            // A null key gives null whatever the URL is.
            if (key == null) return null
            var key = this.key

            url?.let {
                val uqs = UrlQuerySanitizer(it)

                // Build key by appending width and height
                val w = uqs.getValue("tw")
                val h = uqs.getValue("th")
                if (w != null && h != null) {
                    // Both tw and th must be present. For example, tw=200 and th=150 append
                    // "w200h150".
                    key += java.lang.String.format("w%sh%s", w, h)
                }

                // Build key by appending coordinates of crop in x,y
                val sx1 = uqs.getValue("subx1")
                val sx2 = uqs.getValue("subx2")
                val sy1 = uqs.getValue("suby1")
                val sy2 = uqs.getValue("suby2")
                // The crop suffix is added only when all four sub-coordinates are present.
                if (sx1 != null && sx2 != null && sy1 != null && sy2 != null) {
                    key += "sx1" + sx1 + "sx2" + sx2 + "sy1" + sy1 + "sy2" + sy2
                }
            }
            return key
        }
}
