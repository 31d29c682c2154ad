/*
 * Supplies a newly constructed ShareDownloadHelper each time get() is called, built from an
 * AdHocDownloader, a DescriptionBundleBuilder and a Logger read from the three providers handed to
 * the constructor.
 */
package com.minonia.android.share.sdk.model;

import app.bundle.DescriptionBundleBuilder;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.minonia.android.util.Logger;

public final class AdHocDownloaderModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AdHocDownloader> downloaderProvider;
    private final javax.inject.Provider<DescriptionBundleBuilder> shareModelProvider;
    private final javax.inject.Provider<Logger> utilProvider;

    public AdHocDownloaderModelFactory(javax.inject.Provider<AdHocDownloader> downloader, javax.inject.Provider<DescriptionBundleBuilder> model,
            javax.inject.Provider<Logger> util) {
        this.downloaderProvider = downloader;
        this.shareModelProvider = model;
        this.utilProvider = util;
    }

    @Override
    public final Object get() {
        // The providers are read in constructor-parameter order, and shareModelProvider is the one
        // that yields the DescriptionBundleBuilder.
        return new ShareDownloadHelper(this.downloaderProvider.get(), this.shareModelProvider.get(),
                this.utilProvider.get());
    }
}
