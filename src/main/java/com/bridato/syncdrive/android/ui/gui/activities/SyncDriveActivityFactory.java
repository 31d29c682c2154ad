package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;
import android.content.res.Resources;

import apiconfig.ApiConfigManager;
import app.slideshow.ItemLabelSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import app.download3.DownloadQueue;

/**
 * Each get() builds a new ActivityNotificationHelper and resolves all nine providers again at that
 * moment. Nothing is cached, so two calls return two separate helpers.
 */
public final class SyncDriveActivityFactory implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<BaseActivityUtils> baseActivityUtilsProvider;
    private final q50.a_2<TransportClient> transportClientProvider;
    private final q50.a_2<DownloadQueue> downloadQueueProvider;
    private final q50.a_2<ApiConfigManager> apiConfigManagerProvider;
    private final q50.a_2<Resources> resourcesProvider;
    private final q50.a_2<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    private final q50.a_2<ItemLabelSource> itemLabelSourceProvider;

    /**
     * This only stores the providers and calls none of them. Dependencies are resolved at get(),
     * not when the factory is built.
     */
    public SyncDriveActivityFactory(q50.a_2<Logger> logger, q50.a_2<Context> context, q50.a_2<BaseActivityUtils> baseActivityUtils, q50.a_2<TransportClient> transportClient, q50.a_2<DownloadQueue> downloadQueue, q50.a_2<ApiConfigManager> configManager, q50.a_2<Resources> resources, q50.a_2<DownloadDescriptionItemHolder> downloadDescriptionItemHolder, q50.a_2<ItemLabelSource> itemLabelSource) {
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
        // Arguments are positional and must follow the ActivityNotificationHelper constructor
        // order. A provider that returns null passes null through unchecked.
        return new ActivityNotificationHelper(this.loggerProvider.get(), this.contextProvider.get(), this.baseActivityUtilsProvider.get(), this.transportClientProvider.get(), this.downloadQueueProvider.get(), this.apiConfigManagerProvider.get(), this.resourcesProvider.get(), this.downloadDescriptionItemHolderProvider.get(), this.itemLabelSourceProvider.get());
    }
}
