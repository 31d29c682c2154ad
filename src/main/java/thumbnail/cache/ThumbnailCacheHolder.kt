/*
 * Holds one thumbnail cache manager, created from the provider on first request and reused until
 * clear() drops it.
 */
package thumbnail.cache

import app.logout.Resettable
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl
import javax.inject.Provider

class ThumbnailCacheHolder : Resettable {
    private var thumbnailManager: ThumbnailCacheManager? = null

    /**
     * The provider is used only while no manager is held, so later providers passed in are
     * ignored.
     */
    fun getOrCreateThumbnailManager(thumbnailCacheManagerImplProvider: Provider<ThumbnailCacheManagerImpl>): ThumbnailCacheManager = (thumbnailManager ?: thumbnailCacheManagerImplProvider.get()).also { thumbnailManager = it }

    override fun clear() {
        thumbnailManager = null
    }
}
