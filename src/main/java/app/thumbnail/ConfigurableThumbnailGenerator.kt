/*
 * ThumbnailLoader subclass that adds no behaviour of its own. Its internal constructor takes
 * thirteen collaborators and passes all of them to the superclass. The two argument orders differ:
 * linkBuilder is tenth in this constructor but last in the superclass call, after
 * thumbnailRetryHash. Any reordering must keep each argument matched to the ThumbnailLoader
 * parameter it fills. Because the constructor is internal, instances can be created only from
 * within the same module.
 */
package app.thumbnail

import android.content.Context
import app.image.ImageLoader
import app.session2.SessionInfo
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.thumbnailmanager.LocalThumbnailCreator
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRequestBuilder
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailRetryHash
import com.minonia.salt.LinkBuilder
import com.minonia.salt.util.Log
import com.minonia.syncdrive.android.image.util.FileContentMapper
import thumbnailcache.ThumbnailCacheCleaner

/**
 * None of these parameters are properties, so this class declares no fields of its own.
 */
class ConfigurableThumbnailGenerator internal constructor(thumbnailConfigurable: SessionInfo,
                                              thumbnailCacheManager: ThumbnailCacheManager,
                                              thumbnailLocalFileDao: ThumbnailLocalFileDao,
                                              log: Logger,
                                              imageManager: ImageLoader,
                                              context: Context,
                                              clearThumbnailCache: ThumbnailCacheCleaner,
                                              localThumbnailsFactory: LocalThumbnailCreator,
                                              thumbnailURLBuilder: ThumbnailRequestBuilder,
                                              linkBuilder: LinkBuilder,
                                              logSalt: Log,
                                              fileContentMapper: FileContentMapper,
                                              thumbnailRetryHash: ThumbnailRetryHash) : ThumbnailLoader(

        thumbnailConfigurable,
        thumbnailCacheManager,
        thumbnailLocalFileDao,
        log,
        imageManager,
        context,
        clearThumbnailCache,
        localThumbnailsFactory,
        thumbnailURLBuilder,
        logSalt,
        fileContentMapper,
        thumbnailRetryHash,
        linkBuilder
)
