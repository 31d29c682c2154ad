/*
 * Dagger factory whose get() builds a new ActivityNotificationHelper on every call, taking one
 * value from each of nine providers. The constructor only stores the providers, so no dependency
 * is created when the factory itself is made. The values are passed to the helper's constructor by
 * position, so the order of these providers must match that constructor's parameters.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import apiconfig.ApiConfigManager;
import app.slideshow.ItemLabelSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import app.download3.DownloadQueue;

public final class SyncDriveActivityFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the ActivityHelper, which is passed third to the helper.
     */
    private final javax.inject.Provider<ActivityHelper> baseActivityUtilsProvider;
    private final javax.inject.Provider<TransportClient> transportClientProvider;
    private final javax.inject.Provider<DownloadQueue> downloadQueueProvider;
    private final javax.inject.Provider<ApiConfigManager> apiConfigManagerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final javax.inject.Provider<ItemLabelSource> itemLabelSourceProvider;

    /**
     * The parameter order is the order in which get() passes the values on. Some names are shorter
     * than their fields, such as configManager for apiConfigManagerProvider.
     */
    public SyncDriveActivityFactory(javax.inject.Provider<Logger> logger, javax.inject.Provider<Context> context, javax.inject.Provider<ActivityHelper> baseActivityUtils, javax.inject.Provider<TransportClient> transportClient, javax.inject.Provider<DownloadQueue> downloadQueue, javax.inject.Provider<ApiConfigManager> configManager, javax.inject.Provider<Resources> resources, javax.inject.Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolder, javax.inject.Provider<ItemLabelSource> itemLabelSource) {
        this.loggerProvider = logger;
        this.contextProvider = context;
        this.baseActivityUtilsProvider = baseActivityUtils;
        this.transportClientProvider = transportClient;
        this.downloadQueueProvider = downloadQueue;
        this.apiConfigManagerProvider = configManager;
        this.resourcesProvider = resources;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolder;
        this.itemLabelSourceProvider = itemLabelSource;
    }

    @Override
    public final Object get() {
        // Each call asks every provider once, in field order, and returns a fresh helper. If any
        // provider throws, no helper is built. The result is typed Object because the class
        // implements the raw Factory type.
        return new ActivityNotificationHelper(this.loggerProvider.get(), this.contextProvider.get(), this.baseActivityUtilsProvider.get(), this.transportClientProvider.get(), this.downloadQueueProvider.get(), this.apiConfigManagerProvider.get(), this.resourcesProvider.get(), this.downloadDescriptionItemHolderProvider.get(), this.itemLabelSourceProvider.get());
    }
}
