package com.minonia.android.share.sdk.model;

import android.content.Context;

import app.concurrency.DispatcherProvider;

import com.minonia.android.share.sdk.util.ShareUtil;
import com.minonia.android.util.Logger;

import remote.description.FileCache;

/**
 * Builds a ShareFilesModelImpl from seven providers and caches nothing, so every get() returns a
 * new instance.
 */
public final class ShareFilesModelFactory implements n50.d_2 {
    private final q50.a_2<ShareModelImpl> shareModelProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Logger> utilityProvider;
    private final q50.a_2<ShareUtil> shareUtilProvider;
    private final q50.a_2<ShareDownloadHelper> adHocModelProvider;
    private final q50.a_2<FileCache> eventProvider;
    private final q50.a_2<DispatcherProvider> analyticsProvider;

    public ShareFilesModelFactory(q50.a_2<ShareModelImpl> shareModel, q50.a_2<Context> context,
            q50.a_2<Logger> utility, q50.a_2<ShareUtil> shareUtil, q50.a_2<ShareDownloadHelper> adHocModel,
            q50.a_2<FileCache> event, q50.a_2<DispatcherProvider> analytics) {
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
        // Arguments follow the ShareFilesModelImpl constructor order, so any change to fields or
        // parameters here has to keep that order. Each provider is queried once per call, and if
        // one throws, nothing is built.
        return new ShareFilesModelImpl(this.shareModelProvider.get(), this.contextProvider.get(),
                this.utilityProvider.get(), this.shareUtilProvider.get(), this.adHocModelProvider.get(),
                this.eventProvider.get(), this.analyticsProvider.get());
    }
}
