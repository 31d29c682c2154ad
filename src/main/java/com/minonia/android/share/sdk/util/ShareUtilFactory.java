/*
 * Assembles a new ShareUtil on each get() from eight providers, reading each one once per call and
 * passing the results by position to the ShareUtil constructor. The constructor only stores the
 * providers, so nothing is resolved until get() runs. If a provider fails at that point, get()
 * fails with it and no ShareUtil is returned.
 */
package com.minonia.android.share.sdk.util;

import android.content.Context;

import app.concurrency.DispatcherProvider;
import app.query2.FileControllerImpl;
import app.query2.PlaylistQuery;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;

public final class ShareUtilFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilityProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<PlaylistQuery> networkProvider;
    private final javax.inject.Provider<FileControllerImpl> settingsProvider;
    private final javax.inject.Provider<LocalThumbnailSource> thumbnailProvider;
    private final javax.inject.Provider<DataConverter> preferencesProvider;
    private final javax.inject.Provider<FileUriHelper> transferProvider;
    private final javax.inject.Provider<DispatcherProvider> analyticsProvider;

    public ShareUtilFactory(javax.inject.Provider<Logger> utility, javax.inject.Provider<Context> context, javax.inject.Provider<PlaylistQuery> network,
            javax.inject.Provider<FileControllerImpl> settings, javax.inject.Provider<LocalThumbnailSource> thumbnail,
            javax.inject.Provider<DataConverter> preferences, javax.inject.Provider<FileUriHelper> transfer, javax.inject.Provider<DispatcherProvider> analytics) {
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
        // Position decides which value goes where: networkProvider supplies the PlaylistQuery,
        // settingsProvider the FileControllerImpl, preferencesProvider the DataConverter,
        // transferProvider the FileUriHelper and analyticsProvider the DispatcherProvider, so any
        // reordering of fields or arguments must keep these pairs together.
        return new ShareUtil(this.utilityProvider.get(), this.contextProvider.get(), this.networkProvider.get(),
                this.settingsProvider.get(), this.thumbnailProvider.get(), this.preferencesProvider.get(),
                this.transferProvider.get(), this.analyticsProvider.get());
    }
}
