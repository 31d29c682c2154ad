/*
 * Thread named "photo-video" that waits until its looper is ready, then creates two observers
 * sharing one handler, one for VIDEO and one for PICTURE. Each observer is registered with the
 * ContentResolver for its own MediaStore URIs. Each one gets a separate listener instance from the
 * injected Provider. Nothing is registered until start() runs the thread.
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
class PhotoVideoHandlerThread constructor(
    @Provided private val context: Context,
    @Provided private val scannerConfigurable: AssetQueryRepository,
    @Provided mediaQueryHelper: MediaQueryHelper,
    @Provided private val logger: Logger,
    @Provided private val observerFactory: MediaTableObserverFactory,
    @Provided private val mediaEventListenerProvider: javax.inject.Provider<MediaTableObserver.Listener>,
    @Provided mediaStoreHelper: MediaStoreHelper,
    @Provided private val mediaUriResolver: StorageHandler
) : HandlerThread("photo-video") {
    /**
     * Assigned in onLooperPrepared before either observer is created, since both observers need
     * it.
     */
    private lateinit var handler: Handler

    override fun onLooperPrepared() {
        handler = object : Handler(looper) {
            // Messages are only logged, and no code here posts any.
            override fun handleMessage(msg: Message) {
                logger.d(TAG, "inside handleMessage")
            }
        }
        val resolver = context.contentResolver

        val mediaTypeVideo = LatestMediaLoader.MediaType.VIDEO
        // A dedicated observer, so changes under video URIs are reported with the VIDEO type.
        val observerVideo = observerFactory.create(handler, mediaEventListenerProvider.get(), mediaTypeVideo)
            // With notifyForDescendants set to true, changes to single rows beneath the collection
            // URIs also trigger the observer.
            resolver.registerContentObserver(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                true,
                observerVideo
            )
            resolver.registerContentObserver(
                MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                true,
                observerVideo
            )
        mediaUriResolver.getStorageContentUri(MediaStore.Video.Media::class.java)?.run {
            // Registered only when it differs from both standard video URIs, which avoids a
            // duplicate registration. A null storage URI adds nothing.
            if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI != this && MediaStore.Video.Media.INTERNAL_CONTENT_URI != this) {
                resolver.registerContentObserver(this, true, observerVideo)
            }
        }

        val mediaTypePic = LatestMediaLoader.MediaType.PICTURE
        // A separate observer, so changes under image URIs are reported as PICTURE rather than
        // VIDEO.
        val observerPic = observerFactory.create(handler, mediaEventListenerProvider.get(), mediaTypePic)
            resolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true,
                observerPic
            )
            resolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                true,
                observerPic
            )
        mediaUriResolver.getStorageContentUri(MediaStore.Images.Media::class.java)?.run {
            // The same duplicate check as for video, applied to the images storage URI.
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI != this && MediaStore.Images.Media.INTERNAL_CONTENT_URI != this) {
                resolver.registerContentObserver(this, true, observerPic)
            }
        }
    }

    companion object {
        private val TAG = PhotoVideoHandlerThread::class.java.simpleName
    }
}
