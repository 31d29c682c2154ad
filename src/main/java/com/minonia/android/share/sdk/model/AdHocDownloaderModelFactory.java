package com.minonia.android.share.sdk.model;

import app.bundle.DescriptionBundleBuilder;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.minonia.android.util.Logger;

/**
 * Builds a ShareDownloadHelper. Each get() asks all three providers again and returns a separate
 * helper, and because the declared return type is Object, callers must cast.
 */
public final class AdHocDownloaderModelFactory implements n50.d_2 {
    private final q50.a_2<AdHocDownloader> downloaderProvider;
    private final q50.a_2<DescriptionBundleBuilder> shareModelProvider;
    private final q50.a_2<Logger> utilProvider;

    public AdHocDownloaderModelFactory(q50.a_2<AdHocDownloader> downloader, q50.a_2<DescriptionBundleBuilder> model,
            q50.a_2<Logger> util) {
        this.downloaderProvider = downloader;
        this.shareModelProvider = model;
        this.utilProvider = util;
    }

    @Override
    public final Object get() {
        return new ShareDownloadHelper(this.downloaderProvider.get(), this.shareModelProvider.get(),
                this.utilProvider.get());
    }
}
