/*
 * Bridges a thumbnail cache load to an AdHocDownloader.DownloadCallback for one path. A successful
 * load forwards the stored path and bundle unless the request was cancelled. A failure is only
 * logged.
 */
package com.bridato.syncdrive.android.model.transport;

import android.os.Bundle;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

final class DownloadCallback implements ThumbnailCacheManager.ThumbnailCallback {
    final AdHocDownloader downloader;
    final AdHocDownloader.DownloadCallback<Path> itemHolder;
    final Bundle bundle;
    final Path path;

    @Override
    public final void onLoadError(ThumbnailCacheManager.LoadRequest loadRequest) {
        // The cast requires a ThumbnailCacheManagerImpl.ThumbnailRequest; any other LoadRequest
        // type throws ClassCastException. The listener gets no callback on error.
        this.downloader.log.d("AdHocDownloader", "operation failed loadRequest.key: %s, loadRequest: %s", ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).key, loadRequest);
    }

    @Override
    public final void onLoadResponse(ThumbnailCacheManager.LoadRequest loadRequest, String value) {
        this.downloader.log.d("AdHocDownloader", "value operation successful, loadRequest.key: %s, value: %s", ((ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest).key, value);
        // The loaded value is only logged; the listener receives the path given at construction.
        // The bundle is read only when a listener exists, and a missing cancel key counts as not
        // cancelled.
        if (this.itemHolder != null && !this.bundle.getBoolean("bundle_request_cancelled", false)) {
            this.itemHolder.onResult(this.path, this.bundle);
        } else {
            this.downloader.log.d("AdHocDownloader", "download get cancelled, path: %s", this.path);
        }
    }

    DownloadCallback(AdHocDownloader downloader, AdHocDownloader.DownloadCallback<Path> descriptionListener, Bundle bundle, Path path) {
        this.downloader = downloader;
        this.itemHolder = descriptionListener;
        this.bundle = bundle;
        this.path = path;
    }
}
