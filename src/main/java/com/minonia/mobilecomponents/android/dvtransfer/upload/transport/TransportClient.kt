package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.util.Logger
import javax.inject.Provider
import app.feature.id.FeatureIdentifier
import app.feature.id.FeatureMatcher

/**
 * Provides the [UploadManager] to use: [UploadManagerImpl] when async upload is enabled,
 * else [UploadQueue].
 */
class TransportClient(
        private val log: Logger,
        private val uploadQueueProvider: Provider<UploadQueue>,
        private val uploadManagerProvider: Provider<UploadManagerImpl>,
        private val featureManager: FeatureMatcher
) {
    /**
     * Get the active upload manager, based on the async upload feature.
     */
    fun resolveUploadManager(): UploadManager {
        // The feature is checked on every call, so consecutive calls can return different
        // managers. Each call also asks its provider again.
        return if (featureManager.matches(FeatureIdentifier("asyncUploadEnabled"))) {
            log.d(TAG, "get() called with isAsyncUploadEnabled() true")
            // The cast throws ClassCastException at runtime if the provided type does not
            // implement UploadManager.
            uploadManagerProvider.get() as UploadManager
        } else {
            uploadQueueProvider.get() as UploadManager
        }
    }

    companion object{
        private val TAG = TransportClient::class.simpleName
    }
}
