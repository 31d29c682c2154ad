/*
 * Builds a new ShareFilesModelImpl on every get() call from seven providers stored at
 * construction. Two of its inputs have the types made by sibling factories in this package: a
 * ShareModelImpl, as ShareModelFactory returns, and a ShareDownloadHelper, as
 * AdHocDownloaderModelFactory returns. Each get() reads every provider once, so whether those
 * inputs are shared or fresh depends on the providers and not on this class.
 */
package com.minonia.android.share.sdk.model;

import android.content.Context;

import app.concurrency.DispatcherProvider;

import com.minonia.android.share.sdk.util.ShareUtil;
import com.minonia.android.util.Logger;

import remote.description.FileCache;

public final class ShareFilesModelFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ShareModelImpl> shareModelProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Logger> utilityProvider;
    private final javax.inject.Provider<ShareUtil> shareUtilProvider;
    private final javax.inject.Provider<ShareDownloadHelper> adHocModelProvider;
    private final javax.inject.Provider<FileCache> eventProvider;
    private final javax.inject.Provider<DispatcherProvider> analyticsProvider;

    public ShareFilesModelFactory(javax.inject.Provider<ShareModelImpl> shareModel, javax.inject.Provider<Context> context,
            javax.inject.Provider<Logger> utility, javax.inject.Provider<ShareUtil> shareUtil, javax.inject.Provider<ShareDownloadHelper> adHocModel,
            javax.inject.Provider<FileCache> event, javax.inject.Provider<DispatcherProvider> analytics) {
        this.shareModelProvider = shareModel;
        this.contextProvider = context;
        this.utilityProvider = utility;
        this.shareUtilProvider = shareUtil;
        this.adHocModelProvider = adHocModel;
        this.eventProvider = event;
        this.analyticsProvider = analytics;
    }

    @Override
    public final Object get() {
        // Arguments follow the constructor's order; eventProvider yields the FileCache and
        // analyticsProvider the DispatcherProvider that is passed last.
        return new ShareFilesModelImpl(this.shareModelProvider.get(), this.contextProvider.get(),
                this.utilityProvider.get(), this.shareUtilProvider.get(), this.adHocModelProvider.get(),
                this.eventProvider.get(), this.analyticsProvider.get());
    }
}
