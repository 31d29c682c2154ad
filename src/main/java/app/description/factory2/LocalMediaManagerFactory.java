/*
 * Assembles a LocalMediaManager from seventeen injected providers for dependency injection. Each
 * get call asks the providers again and constructs a new manager, so whether collaborators are
 * shared across calls depends on how each provider is scoped. Every provider except the asset
 * scanner one is resolved eagerly inside get; that one is wrapped in a method reference so the
 * manager resolves it only when it asks for it.
 */
package app.description.factory2;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.FilePathHashSets;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import app.download.MediaFileHelper;
import app.feature.VersionChecks;
import app.producers.ProducedObject;
import clientsync.SyncSettingsManager;
import mediascanner.ContextInjectable;
import permission.PermissionManager;

import java.util.concurrent.ThreadFactory;

/**
 * Creates local media manager instances
 * for DI.
 */
public final class LocalMediaManagerFactory implements dagger.internal.Factory {
    /**
     * Held unresolved, like every provider field here, so each get call obtains its value afresh.
     */
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SncConfigManager> settingsProvider;
    private final javax.inject.Provider<FilePathHashSets> prefsProvider;
    private final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<MediaTypeClassifier> pathsProvider;
    private final javax.inject.Provider<LocalDocumentsHandler> localDocumentsProvider;
    private final javax.inject.Provider<PermissionManager> mediaProvider;
    private final javax.inject.Provider<ProducedObject> assetProvider;
    private final javax.inject.Provider<SyncSettingsManager> scannerProvider;
    private final javax.inject.Provider<ThreadFactory> threadFactoryProvider;
    private final javax.inject.Provider<ContextInjectable> notifierProvider;
    private final javax.inject.Provider<DescriptionItemStore> dataProvider;
    private final javax.inject.Provider<MediaFileHelper> dbProvider;
    private final javax.inject.Provider<AssetScannerSdkManager> assetScannerProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<VersionChecks> versionChecksProvider;

    /**
     * Only stores the providers and calls none of them, so building the factory creates no
     * dependencies and a failing provider shows up only at the first get.
     */
    public LocalMediaManagerFactory(final javax.inject.Provider<Context> contextProvider,
                                    final javax.inject.Provider<SncConfigManager> settingsProvider,
                                    final javax.inject.Provider<FilePathHashSets> prefsProvider,
                                    final javax.inject.Provider<ExcludePathsHelper> excludePathsProvider,
                                    final javax.inject.Provider<Logger> loggerProvider,
                                    final javax.inject.Provider<MediaTypeClassifier> pathsProvider,
                                    final javax.inject.Provider<LocalDocumentsHandler> localDocumentsProvider,
                                    final javax.inject.Provider<PermissionManager> mediaProvider,
                                    final javax.inject.Provider<ProducedObject> assetProvider,
                                    final javax.inject.Provider<SyncSettingsManager> scannerProvider,
                                    final javax.inject.Provider<ThreadFactory> threadFactoryProvider,
                                    final javax.inject.Provider<ContextInjectable> notifierProvider,
                                    final javax.inject.Provider<DescriptionItemStore> dataProvider,
                                    final javax.inject.Provider<MediaFileHelper> dbProvider,
                                    final javax.inject.Provider<AssetScannerSdkManager> assetScannerProvider,
                                    final javax.inject.Provider<NabUtil> nabUtilProvider,
                                    final javax.inject.Provider<VersionChecks> versionChecksProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.prefsProvider = prefsProvider;
        this.excludePathsProvider = excludePathsProvider;
        this.loggerProvider = loggerProvider;
        this.pathsProvider = pathsProvider;
        this.localDocumentsProvider = localDocumentsProvider;
        this.mediaProvider = mediaProvider;
        this.assetProvider = assetProvider;
        this.scannerProvider = scannerProvider;
        this.threadFactoryProvider = threadFactoryProvider;
        this.notifierProvider = notifierProvider;
        this.dataProvider = dataProvider;
        this.dbProvider = dbProvider;
        this.assetScannerProvider = assetScannerProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.versionChecksProvider = versionChecksProvider;

    }

    /**
     * Typed Object because the raw dagger.internal.Factory is implemented; the returned value is
     * always a new LocalMediaManager.
     */
    @Override
    public final Object get() {
        // Resolution follows constructor order; a provider that throws stops get before any later
        // provider is resolved and before the manager is built.
        final Context context = contextProvider.get();
        final SncConfigManager settings = settingsProvider.get();
        final FilePathHashSets prefs = prefsProvider.get();
        final ExcludePathsHelper excludePaths = excludePathsProvider.get();
        final Logger logger = loggerProvider.get();
        final MediaTypeClassifier paths = pathsProvider.get();
        // Resolving this provider may run the LocalDocumentsHandler constructor, which reads
        // shared preferences, so a new handler touches storage during get.
        final LocalDocumentsHandler localDocuments = localDocumentsProvider.get();
        final PermissionManager media = mediaProvider.get();
        final ProducedObject asset = assetProvider.get();
        final SyncSettingsManager scanner = scannerProvider.get();
        final ThreadFactory threadFactory = threadFactoryProvider.get();
        final ContextInjectable notifier = notifierProvider.get();
        final DescriptionItemStore data = dataProvider.get();
        final MediaFileHelper db = dbProvider.get();
        // the asset scanner is handed over as a provider, not resolved here
        final javax.inject.Provider<AssetScannerSdkManager> assetScanner = assetScannerProvider;
        final NabUtil nabUtil = nabUtilProvider.get();
        final VersionChecks versionChecks = versionChecksProvider.get();
        // Sixteen values are passed in the order the LocalMediaManager constructor takes them; the
        // asset scanner slot gets assetScanner::get, a reference bound to the provider, so each
        // invocation inside the manager calls the provider's get at that moment and returns
        // whatever that provider hands out then.
        return new LocalMediaManager(
                context,
                settings,
                prefs,
                excludePaths,
                logger,
                paths,
                localDocuments,
                media,
                asset,
                scanner,
                threadFactory,
                notifier,
                data,
                db,
                assetScanner::get,
                nabUtil
        );
    }
}
