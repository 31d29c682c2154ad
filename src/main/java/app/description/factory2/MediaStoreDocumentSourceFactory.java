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
public final class MediaStoreDocumentSourceFactory implements n50.d_2 {
    private final q50.a_2<ContentResolver> resolverProvider;
    private final q50.a_2<ExcludePathsHelper> excludePathsProvider;
    private final q50.a_2<SncConfigManager> settingsProvider;
    private final q50.a_2<SyncBackupManager> syncStateProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<StorageHandler> storageProvider;
    private final q50.a_2<DataStorage> pathResolverProvider;
    private final q50.a_2<PermissionManager> mediaProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<PreferenceStore> configProvider;
    private final q50.a_2<DescriptionItemStore> dataProvider;
    private final q50.a_2<SncConfigProvider> sncConfigProvider;
    private final q50.a_2<MediaStoreHelper> volumesProvider;

    /**
     * Providers are only stored here. None is resolved until get().
     */
    public MediaStoreDocumentSourceFactory(final q50.a_2<ContentResolver> resolverProvider,
                                           final q50.a_2<ExcludePathsHelper> excludePathsProvider,
                                           final q50.a_2<SncConfigManager> settingsProvider,
                                           final q50.a_2<SyncBackupManager> syncStateProvider,
                                           final q50.a_2<Logger> loggerProvider,
                                           final q50.a_2<StorageHandler> storageProvider,
                                           final q50.a_2<DataStorage> pathResolverProvider,
                                           final q50.a_2<PermissionManager> mediaProvider,
                                           final q50.a_2<Context> contextProvider,
                                           final q50.a_2<PreferenceStore> configProvider,
                                           final q50.a_2<DescriptionItemStore> dataProvider,
                                           final q50.a_2<SncConfigProvider> sncConfigProvider,
                                           final q50.a_2<MediaStoreHelper> volumesProvider) {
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
     * Each call builds a new source and resolves all thirteen providers in field order. If any of
     * them throws, including those whose result goes unused, no source is returned.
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
        // Arguments are positional and must follow the MediaStoreDocumentSource constructor order:
        // resolver, excludePaths, settings, syncState, logger, storage, pathResolver, config,
        // volumes.
        return new MediaStoreDocumentSource(resolver, excludePaths,
                settings, syncState, logger,
                storage, pathResolver, config,
                volumes);
    }
}
