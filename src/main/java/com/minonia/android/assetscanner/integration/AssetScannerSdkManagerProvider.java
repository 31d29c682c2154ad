/*
 * Builds a new AssetScannerSdkManager on every get() from fifteen injected providers. Each
 * provider is resolved once per call, and the results are passed to the constructor in field
 * order. Several fields are named for something other than what they supply: connectivityProvider
 * gives a SyncableItemFilter, dataProvider a MediaFileHelper, eventProvider a MediaItemQuery,
 * reporterProvider a MusicScanListener and taskProvider a SyncSettingsManager. Match by type and
 * position, not by name, when editing. Whether dependencies are shared between managers depends on
 * how each provider is scoped.
 */
package com.minonia.android.assetscanner.integration;

import android.content.Context;

import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.manager.GenericAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner;
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import javax.inject.Provider;

import clientsync.SyncSettingsManager;
import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import app.description.factory2.DescriptionItemFactory;
import app.exclude.SyncableItemFilter;
import app.download.MediaFileHelper;
import media.query.MediaItemQuery;

public final class AssetScannerSdkManagerProvider implements Factory<AssetScannerSdkManager> {
    private final Provider<Logger> logger;
    private final Provider<Context> context;
    private final Provider<PhotoVideoAssetScanner> photoVideoScanner;
    private final Provider<GenericAssetScanner> scannerManager;
    private final Provider<MusicAssetScanner> musicScanner;
    private final Provider<DescriptionItemFactory> helperProvider;
    private final Provider<StorageHandler> storageManager;
    private final Provider<SyncableItemFilter> connectivityProvider;
    private final Provider<MediaFileHelper> dataProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<MediaItemQuery> eventProvider;
    private final Provider<PhotoVideoScanListener> photoVideoListenerProvider;
    private final Provider<MusicScanListener> reporterProvider;
    private final Provider<LocalMediaManager> localMediaManagerProvider;
    private final Provider<SyncSettingsManager> taskProvider;
    /**
     * The providers are only stored here; none is called until get(), so this constructor does no
     * dependency work.
     */
    public AssetScannerSdkManagerProvider(Provider<Logger> logger,
                                          Provider<Context> context,
                                          Provider<PhotoVideoAssetScanner> photoVideoScanner,
                                          Provider<GenericAssetScanner> scannerManager,
                                          Provider<MusicAssetScanner> musicScanner,
                                          Provider<DescriptionItemFactory> helperProvider,
                                          Provider<StorageHandler> storageManager,
                                          Provider<SyncableItemFilter> connectivityProvider,
                                          Provider<MediaFileHelper> dataProvider,
                                          Provider<SncConfigManager> settingsProvider,
                                          Provider<MediaItemQuery> eventProvider,
                                          Provider<PhotoVideoScanListener> photoVideoListenerProvider,
                                          Provider<MusicScanListener> reporterProvider,
                                          Provider<LocalMediaManager> localMediaManagerProvider,
                                          Provider<SyncSettingsManager> taskProvider) {
        this.logger = logger;
        this.context = context;
        this.photoVideoScanner = photoVideoScanner;
        this.scannerManager = scannerManager;
        this.musicScanner = musicScanner;
        this.helperProvider = helperProvider;
        this.storageManager = storageManager;
        this.connectivityProvider = connectivityProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.eventProvider = eventProvider;
        this.photoVideoListenerProvider = photoVideoListenerProvider;
        this.reporterProvider = reporterProvider;
        this.localMediaManagerProvider = localMediaManagerProvider;
        this.taskProvider = taskProvider;
    }

    @Override
    public AssetScannerSdkManager get() {
        // Providers are resolved in field order. An exception from any of them stops construction
        // before the manager exists, and the providers after it are not called.
        Logger logger = this.logger.get();
        Context context = this.context.get();
        PhotoVideoAssetScanner photoVideoScanner = this.photoVideoScanner.get();
        GenericAssetScanner genericScanner = this.scannerManager.get();
        MusicAssetScanner musicScanner = this.musicScanner.get();
        DescriptionItemFactory helper = this.helperProvider.get();
        StorageHandler storageHandler = this.storageManager.get();
        SyncableItemFilter syncableItemFilter = this.connectivityProvider.get();
        MediaFileHelper mediaFileHelper = this.dataProvider.get();
        SncConfigManager sncConfigManager = this.settingsProvider.get();
        MediaItemQuery mediaItemQuery = this.eventProvider.get();
        PhotoVideoScanListener photoVideoScanListener = this.photoVideoListenerProvider.get();
        MusicScanListener musicScanListener = this.reporterProvider.get();
        LocalMediaManager localMediaManager = this.localMediaManagerProvider.get();
        SyncSettingsManager syncSettingsManager = this.taskProvider.get();
        // Each call constructs a fresh manager, so two get() calls never return the same instance.
        // The argument order must follow the constructor's parameter order.
        return new AssetScannerSdkManager(logger,
                 context,
                 photoVideoScanner,
                 genericScanner, 
                 musicScanner,
                 helper,
                 storageHandler,
                 syncableItemFilter,
                 mediaFileHelper,
                 sncConfigManager,
                 mediaItemQuery,
                 photoVideoScanListener,
                 musicScanListener,
                 localMediaManager,
                 syncSettingsManager );
    }

}
