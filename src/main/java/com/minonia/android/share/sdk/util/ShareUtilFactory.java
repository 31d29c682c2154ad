package com.minonia.android.share.sdk.util;

import android.content.Context;

import app.concurrency.DispatcherProvider;
import app.query2.FileControllerImpl;
import app.query2.PlaylistQuery;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;

/**
 * Assembles a ShareUtil from eight providers. Nothing is cached here, so each get() yields a new
 * ShareUtil.
 */
public final class ShareUtilFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilityProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<PlaylistQuery> networkProvider;
    private final q50.a_2<FileControllerImpl> settingsProvider;
    private final q50.a_2<LocalThumbnailSource> thumbnailProvider;
    private final q50.a_2<DataConverter> preferencesProvider;
    private final q50.a_2<FileUriHelper> transferProvider;
    private final q50.a_2<DispatcherProvider> analyticsProvider;

    public ShareUtilFactory(q50.a_2<Logger> utility, q50.a_2<Context> context, q50.a_2<PlaylistQuery> network,
            q50.a_2<FileControllerImpl> settings, q50.a_2<LocalThumbnailSource> thumbnail,
            q50.a_2<DataConverter> preferences, q50.a_2<FileUriHelper> transfer, q50.a_2<DispatcherProvider> analytics) {
        this.utilityProvider = utility;
        this.contextProvider = context;
        this.networkProvider = network;
        this.settingsProvider = settings;
        this.thumbnailProvider = thumbnail;
        this.preferencesProvider = preferences;
        this.transferProvider = transfer;
        this.analyticsProvider = analytics;
    }

    @Override
    public final Object get() {
        // The eight values go in the order the ShareUtil constructor declares them. Each provider
        // is asked once per call, and if any one throws, the whole get() fails with nothing built.
        return new ShareUtil(this.utilityProvider.get(), this.contextProvider.get(), this.networkProvider.get(),
                this.settingsProvider.get(), this.thumbnailProvider.get(), this.preferencesProvider.get(),
                this.transferProvider.get(), this.analyticsProvider.get());
    }
}
