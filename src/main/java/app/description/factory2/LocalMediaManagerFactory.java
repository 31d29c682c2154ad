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
import notifier.ContextInjectable;
import permission.PermissionManager;

import java.util.concurrent.ThreadFactory;

/**
 * Creates local media manager instances
 * for DI.
 */
public final class LocalMediaManagerFactory implements n50.d_2 {
    /**
     * One provider per constructor argument, all stored unresolved.
     */
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<SncConfigManager> settingsProvider;
    private final q50.a_2<FilePathHashSets> prefsProvider;
    private final q50.a_2<ExcludePathsHelper> excludePathsProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<MediaTypeClassifier> pathsProvider;
    private final q50.a_2<LocalDocumentsHandler> localDocumentsProvider;
    private final q50.a_2<PermissionManager> mediaProvider;
    private final q50.a_2<ProducedObject> assetProvider;
    private final q50.a_2<SyncSettingsManager> scannerProvider;
    private final q50.a_2<ThreadFactory> threadFactoryProvider;
    private final q50.a_2<ContextInjectable> notifierProvider;
    private final q50.a_2<DescriptionItemStore> dataProvider;
    private final q50.a_2<MediaFileHelper> dbProvider;
    private final q50.a_2<AssetScannerSdkManager> assetScannerProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;
    private final q50.a_2<VersionChecks> versionChecksProvider;

    public LocalMediaManagerFactory(final q50.a_2<Context> contextProvider,
                                    final q50.a_2<SncConfigManager> settingsProvider,
                                    final q50.a_2<FilePathHashSets> prefsProvider,
                                    final q50.a_2<ExcludePathsHelper> excludePathsProvider,
                                    final q50.a_2<Logger> loggerProvider,
                                    final q50.a_2<MediaTypeClassifier> pathsProvider,
                                    final q50.a_2<LocalDocumentsHandler> localDocumentsProvider,
                                    final q50.a_2<PermissionManager> mediaProvider,
                                    final q50.a_2<ProducedObject> assetProvider,
                                    final q50.a_2<SyncSettingsManager> scannerProvider,
                                    final q50.a_2<ThreadFactory> threadFactoryProvider,
                                    final q50.a_2<ContextInjectable> notifierProvider,
                                    final q50.a_2<DescriptionItemStore> dataProvider,
                                    final q50.a_2<MediaFileHelper> dbProvider,
                                    final q50.a_2<AssetScannerSdkManager> assetScannerProvider,
                                    final q50.a_2<NabUtil> nabUtilProvider,
                                    final q50.a_2<VersionChecks> versionChecksProvider) {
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
     * Each call builds a new LocalMediaManager and resolves every provider except the asset
     * scanner at that moment. versionChecks is resolved but not passed on. If any resolved
     * provider throws, no manager is built.
     */
    @Override
    public final Object get() {
        final Context context = contextProvider.get();
        final SncConfigManager settings = settingsProvider.get();
        final FilePathHashSets prefs = prefsProvider.get();
        final ExcludePathsHelper excludePaths = excludePathsProvider.get();
        final Logger logger = loggerProvider.get();
        final MediaTypeClassifier paths = pathsProvider.get();
        final LocalDocumentsHandler localDocuments = localDocumentsProvider.get();
        final PermissionManager media = mediaProvider.get();
        final ProducedObject asset = assetProvider.get();
        final SyncSettingsManager scanner = scannerProvider.get();
        final ThreadFactory threadFactory = threadFactoryProvider.get();
        final ContextInjectable notifier = notifierProvider.get();
        final DescriptionItemStore data = dataProvider.get();
        final MediaFileHelper db = dbProvider.get();
        // the asset scanner is handed over as a provider, not resolved here
        final q50.a_2<AssetScannerSdkManager> assetScanner = assetScannerProvider;
        final NabUtil nabUtil = nabUtilProvider.get();
        final VersionChecks versionChecks = versionChecksProvider.get();
        // Arguments are positional and must follow the LocalMediaManager constructor order. The
        // asset scanner goes in as its provider, so the manager decides when, or whether, to call
        // get() on it.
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
                assetScanner,
                nabUtil
        );
    }
}
