/*
 * Thread named "music" that waits until its looper is ready, then builds one audio observer tied
 * to a handler on that looper. It registers that observer with the ContentResolver for the audio
 * content URIs. The observer's listener comes from the injected Provider and is fetched once.
 * Because all of this runs in onLooperPrepared, nothing is registered until start() is called.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore
import assetquery.AssetQueryRepository
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.storage.StorageHandler
import mediaobserver.MediaTableObserver
import mediaobserver.MediaTableObserverFactory
import app.media.query.MediaQueryHelper
import app.media.query.MediaStoreHelper

@AutoFactory
class MusicHandlerThread constructor(
    @Provided private val context: Context,
    @Provided private val scannerConfigurable: AssetQueryRepository,
    @Provided mediaQueryHelper: MediaQueryHelper,
    @Provided private val logger: Logger,
    @Provided private val observerFactory: MediaTableObserverFactory,
    @Provided private val mediaEventListenerProvider: javax.inject.Provider<MediaTableObserver.Listener>,
    @Provided mediaStoreHelper: MediaStoreHelper,
    @Provided private val mediaUriResolver: StorageHandler
) : HandlerThread("music") {
    /**
     * Assigned in onLooperPrepared. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var handler: Handler

    override fun onLooperPrepared() {
        handler = object : Handler(looper) {
            // Messages are only logged, and no code here posts any.
            override fun handleMessage(msg: Message) {
                logger.d(TAG, "inside handleMessage")
            }
        }
        val mediaTypeAudio = LatestMediaLoader.MediaType.AUDIO
        val observer = observerFactory.create(handler, mediaEventListenerProvider.get(), mediaTypeAudio)
        val resolver = context.contentResolver

        // With notifyForDescendants set to true, changes to individual rows under each URI also
        // trigger the observer.
        resolver.registerContentObserver(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        resolver.registerContentObserver(
            MediaStore.Audio.Media.INTERNAL_CONTENT_URI,
            true,
            observer
        )
        /*
    * also observe the storage-specific audio uri when it differs from the standard ones
    */
        mediaUriResolver.getStorageContentUri(MediaStore.Audio.Media::class.java)?.run {
            // A storage URI equal to a standard one is skipped so the same observer is not
            // registered twice for it. A null storage URI adds nothing.
            if (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI != this && MediaStore.Audio.Media.INTERNAL_CONTENT_URI != this) {
                resolver.registerContentObserver(this, true, observer)
            }
        }
    }

    companion object {
        private val TAG = MusicHandlerThread::class.java.simpleName
    }
}
