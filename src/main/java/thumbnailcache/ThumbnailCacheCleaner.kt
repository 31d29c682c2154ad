package thumbnailcache

/**
 * Empties the thumbnail cache; the thumbnail loader calls it when its cache is cleared.
 */
interface ThumbnailCacheCleaner {
    fun clear()
}
