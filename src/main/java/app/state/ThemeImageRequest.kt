/*
 * Image key for a theme preview that passes the URL twice to CacheableImageKey; it reports ready,
 * not cancelled, and holds no value.
 */
package app.state

import app.image2.CacheableImageKey

class ThemeImageRequest internal constructor(cacheKey: String, wholeId: Any) : CacheableImageKey<Any?>(cacheKey, cacheKey, wholeId) {
    override fun isReady(): Boolean {
        return true
    }

    override fun isCancelled(): Boolean {
        return false
    }

    override fun getValue(): Any? {
        return null
    }
}
