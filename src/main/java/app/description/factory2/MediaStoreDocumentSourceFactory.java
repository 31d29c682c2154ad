/*
 * Builds a MediaStoreDocumentSource for dependency injection from thirteen providers. Each get
 * call constructs a new source from nine resolved values: resolver, exclude rules, settings, sync
 * state, logger, storage handler, path resolver, preference store and volume helper, in the order
 * the source's constructor takes them. Nothing is resolved when the factory is built, so a failing
 * provider surfaces only once get runs.
 */
package app.description.factory2;

import android.content.ContentResolver;
import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import apiconfig.SncConfigManager;
import app.media.query.MediaStoreHelper;
import permission.PermissionManager;
import preferences.PreferenceStore;

/**
 * Builds the document description scanner using
 * dependency injection.
 */
public final class MediaStoreDocumentSourceFactory implements dagger.internal.Factory {
    /**
     * Yields the ContentResolver the source queries once per storage volume.
     */
    private final javax.inject.Provider<ContentResolver> resolverProvider;
    /**
     * Its rules are reloaded at the start of every document scan and then tested against each row.
     */
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider;
    /**
     * Supplies the document extension list that shapes the display name filter.
     */
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    /**
     * Supplies the backup path filter that a scan reads once and applies to every row.
     */
    private final javax.inject.Provider<SyncBackupManager> syncStateProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    /**
     * Its storage paths and secondary storage check decide which path prefixes a scan excludes.
     */
    private final javax.inject.Provider<StorageHandler> storageProvider;
    /**
     * Provides the download folder names and the secondary storage root used for the prefix
     * exclusions.
     */
    private final javax.inject.Provider<DataStorage> pathResolverProvider;
    private final javax.inject.Provider<PermissionManager> mediaProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * The preference store ends up in the source's config field.
     */
    private final javax.inject.Provider<PreferenceStore> configProvider;
    private final javax.inject.Provider<DescriptionItemStore> dataProvider;
    private final javax.inject.Provider<SncConfigProvider> sncConfigProvider;
    /**
     * Lists the storage volumes; each one gets its own query during a scan.
     */
    private final javax.inject.Provider<MediaStoreHelper> volumesProvider;

    public MediaStoreDocumentSourceFactory(final javax.inject.Provider<ContentResolver> resolverProvider,
                                           final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider,
                                           final javax.inject.Provider<SncConfigManager> settingsProvider,
                                           final javax.inject.Provider<SyncBackupManager> syncStateProvider,
                                           final javax.inject.Provider<Logger> loggerProvider,
                                           final javax.inject.Provider<StorageHandler> storageProvider,
                                           final javax.inject.Provider<DataStorage> pathResolverProvider,
                                           final javax.inject.Provider<PermissionManager> mediaProvider,
                                           final javax.inject.Provider<Context> contextProvider,
                                           final javax.inject.Provider<PreferenceStore> configProvider,
                                           final javax.inject.Provider<DescriptionItemStore> dataProvider,
                                           final javax.inject.Provider<SncConfigProvider> sncConfigProvider,
                                           final javax.inject.Provider<MediaStoreHelper> volumesProvider) {
        this.resolverProvider = resolverProvider;
        this.excludePathsProvider = excludePathsProvider;
        this.settingsProvider = settingsProvider;
        this.syncStateProvider = syncStateProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
        this.pathResolverProvider = pathResolverProvider;
        this.mediaProvider = mediaProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.sncConfigProvider = sncConfigProvider;
        this.volumesProvider = volumesProvider;
    }

    /**
     * No instance is cached here, so each call yields a fresh source; the result is typed Object
     * because the raw Factory interface is implemented.
     */
    @Override
    public final Object get() {
        // every provider is resolved, though not all of them are passed on
        final ContentResolver resolver = resolverProvider.get();
        final ExcludePathsHelper excludePaths = excludePathsProvider.get();
        final SncConfigManager settings = settingsProvider.get();
        final SyncBackupManager syncState = syncStateProvider.get();
        final Logger logger = loggerProvider.get();
        final StorageHandler storage = storageProvider.get();
        final DataStorage pathResolver = pathResolverProvider.get();
        final PermissionManager media = mediaProvider.get();
        final Context context = contextProvider.get();
        final PreferenceStore config = configProvider.get();
        final DescriptionItemStore data = dataProvider.get();
        final SncConfigProvider sncConfig = sncConfigProvider.get();
        final MediaStoreHelper volumes = volumesProvider.get();
        return new MediaStoreDocumentSource(resolver, excludePaths,
                settings, syncState, logger,
                storage, pathResolver, config,
                volumes);
    }
}
