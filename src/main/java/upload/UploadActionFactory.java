/*
 * Creates UploadFileAction objects from nineteen injected providers, a caller's Context and one or
 * two flags. The constructor stores each provider after checking that it is not null. Each create
 * method then calls get() on the providers it needs at that moment and checks every result. It
 * passes the results straight into an UploadFileAction constructor. Because get() runs on every
 * call, what each action receives depends on how each provider is scoped. The two create methods
 * differ only in whether the Placeholder is passed and in their trailing flags, which select
 * different UploadFileAction constructors.
 */
package upload;

import android.content.Context;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.feature.Placeholder;
import app.folder.transfer.FolderItemTransferListener;
import app.service3.BackUpManagerProxy;
import com.bridato.syncdrive.android.model.actions.UploadFileAction;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import download2.DownloadController;
import media.query.MediaItemQuery;
import preferences.PreferenceStore;
import javax.inject.Provider;
import transfer2.TransferListener;

/**
 * Builds UploadFileActions (the factory of its @AutoFactory constructors): every create call gets
 * fresh get() results for the provided dependencies. The feature checker is passed on as its
 * provider.
 */
public final class UploadActionFactory {

    /**
     * Fails fast with the 1-based argument index, so a null can be traced to its constructor
     * position.
     */
    private static <T> T requireNotNull(T arg, int index) {
        // Only a null argument throws; any non-null value passes through unchanged, whatever its
        // contents.
        if (arg == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        // Returning the argument lets each check sit inline in an assignment or in a constructor
        // argument list, so no temporary variable is needed.
        return arg;
    }

    /**
     * Each field holds the provider itself rather than a resolved value, so nothing is resolved
     * while the factory is built; resolution waits for the create methods.
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Placeholder> placeholderProvider;
    private final javax.inject.Provider<SyncBackupManager> syncControllerProvider;
    private final javax.inject.Provider<PreferenceStore> preferencesProvider;
    private final javax.inject.Provider<ClockProvider> timeProvider;
    private final javax.inject.Provider<SyncPreferenceStore> settingsStoreProvider;
    private final javax.inject.Provider<SncConfigManager> userSettingsProvider;
    private final javax.inject.Provider<SyncState> transferControllerProvider;
    private final javax.inject.Provider<DigitalVaultBackUpService> backUpServiceProvider;
    private final javax.inject.Provider<MediaItemQuery> fileResolverProvider;
    private final javax.inject.Provider<UsageHelper> usageTrackerProvider;
    private final javax.inject.Provider<DownloadController> fileSizeCheckerProvider;
    private final javax.inject.Provider<AppFeedbackHandler> appFeedbackManagerProvider;
    private final javax.inject.Provider<FolderItemTransferListener> transferListenerProvider;
    private final javax.inject.Provider<TransferListener> syncListenerProvider;
    private final javax.inject.Provider<BackUpManagerProxy> backupCallbacksProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final javax.inject.Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;
    /**
     * This is a provider of a provider. Its get() yields a Provider<FeatureChecker>, and this
     * factory never calls get() on that inner provider, so no FeatureChecker is created here.
     */
    private final javax.inject.Provider<Provider<FeatureChecker>> storageProviderProvider;

    /**
     * The argument order fixes the index each provider is reported under: loggerProvider is 1 and
     * storageProviderProvider is 19. The create methods reuse these same numbers for the values
     * they resolve.
     */
    public UploadActionFactory(javax.inject.Provider<Logger> loggerProvider,
                               javax.inject.Provider<Placeholder> placeholderProvider,
                               javax.inject.Provider<SyncBackupManager> syncControllerProvider,
                               javax.inject.Provider<PreferenceStore> preferencesProvider,
                               javax.inject.Provider<ClockProvider> timeProvider,
                               javax.inject.Provider<SyncPreferenceStore> settingsStoreProvider,
                               javax.inject.Provider<SncConfigManager> userSettingsProvider,
                               javax.inject.Provider<SyncState> transferControllerProvider,
                               javax.inject.Provider<DigitalVaultBackUpService> backUpServiceProvider,
                               javax.inject.Provider<MediaItemQuery> fileResolverProvider,
                               javax.inject.Provider<UsageHelper> usageTrackerProvider,
                               javax.inject.Provider<DownloadController> fileSizeCheckerProvider,
                               javax.inject.Provider<AppFeedbackHandler> appFeedbackManagerProvider,
                               javax.inject.Provider<FolderItemTransferListener> transferListenerProvider,
                               javax.inject.Provider<TransferListener> syncListenerProvider,
                               javax.inject.Provider<BackUpManagerProxy> backupCallbacksProvider,
                               javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                               javax.inject.Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
                               javax.inject.Provider<Provider<FeatureChecker>> storageProviderProvider) {
        // The checks run in argument order, so when several providers are null the exception names
        // the lowest index, and no factory is built.
        this.loggerProvider = requireNotNull(loggerProvider, 1);
        this.placeholderProvider = requireNotNull(placeholderProvider, 2);
        this.syncControllerProvider = requireNotNull(syncControllerProvider, 3);
        this.preferencesProvider = requireNotNull(preferencesProvider, 4);
        this.timeProvider = requireNotNull(timeProvider, 5);
        this.settingsStoreProvider = requireNotNull(settingsStoreProvider, 6);
        this.userSettingsProvider = requireNotNull(userSettingsProvider, 7);
        this.transferControllerProvider = requireNotNull(transferControllerProvider, 8);
        this.backUpServiceProvider = requireNotNull(backUpServiceProvider, 9);
        this.fileResolverProvider = requireNotNull(fileResolverProvider, 10);
        this.usageTrackerProvider = requireNotNull(usageTrackerProvider, 11);
        this.fileSizeCheckerProvider = requireNotNull(fileSizeCheckerProvider, 12);
        this.appFeedbackManagerProvider = requireNotNull(appFeedbackManagerProvider, 13);
        this.transferListenerProvider = requireNotNull(transferListenerProvider, 14);
        this.syncListenerProvider = requireNotNull(syncListenerProvider, 15);
        this.backupCallbacksProvider = requireNotNull(backupCallbacksProvider, 16);
        this.thumbnailCacheManagerProvider = requireNotNull(thumbnailCacheManagerProvider, 17);
        this.backUpSkipAnalyticsProvider = requireNotNull(backUpSkipAnalyticsProvider, 18);
        // After this line every field is non-null. The create methods rely on this when they call
        // get() without checking the field again.
        this.storageProviderProvider = requireNotNull(storageProviderProvider, 19);
    }

    /**
     * An upload whose network follows wifiOnly and retryEnabled: only wifiOnly without retry
     * restricts it to Wi-Fi.
     */
    public final UploadFileAction createUploadActionWithMobile(Context context, boolean wifiOnly, boolean retryEnabled) {
        // No Placeholder is passed here, so index 2 is skipped. The numbers are the factory's
        // constructor positions, not the UploadFileAction argument positions, so the logger is
        // followed by index 3. Java evaluates arguments left to right, so a null from
        // syncControllerProvider is reported as index 3 before any later provider is resolved.
        // Context is checked as index 20; the two booleans are primitives and cannot be null.
        return new UploadFileAction(
                requireNotNull(loggerProvider.get(), 1),
                requireNotNull(syncControllerProvider.get(), 3),
                requireNotNull(preferencesProvider.get(), 4),
                requireNotNull(timeProvider.get(), 5),
                requireNotNull(settingsStoreProvider.get(), 6),
                requireNotNull(userSettingsProvider.get(), 7),
                requireNotNull(transferControllerProvider.get(), 8),
                requireNotNull(backUpServiceProvider.get(), 9),
                requireNotNull(fileResolverProvider.get(), 10),
                requireNotNull(usageTrackerProvider.get(), 11),
                requireNotNull(fileSizeCheckerProvider.get(), 12),
                requireNotNull(appFeedbackManagerProvider.get(), 13),
                requireNotNull(transferListenerProvider.get(), 14),
                requireNotNull(syncListenerProvider.get(), 15),
                requireNotNull(backupCallbacksProvider.get(), 16),
                requireNotNull(thumbnailCacheManagerProvider.get(), 17),
                requireNotNull(backUpSkipAnalyticsProvider.get(), 18),
                requireNotNull(storageProviderProvider.get(), 19),
                requireNotNull(context, 20),
                wifiOnly,
                retryEnabled);
    }

    /**
     * An upload that joins a running one silently when the upload queue is not empty.
     */
    public final UploadFileAction createUploadAction(Context context, boolean silent) {
        // This uses the same list as the method above, with the Placeholder inserted as index 2
        // and one silent flag in place of the two network flags. The number and types of the
        // arguments decide which UploadFileAction constructor runs.
        return new UploadFileAction(
                requireNotNull(loggerProvider.get(), 1),
                requireNotNull(placeholderProvider.get(), 2),
                requireNotNull(syncControllerProvider.get(), 3),
                requireNotNull(preferencesProvider.get(), 4),
                requireNotNull(timeProvider.get(), 5),
                requireNotNull(settingsStoreProvider.get(), 6),
                requireNotNull(userSettingsProvider.get(), 7),
                requireNotNull(transferControllerProvider.get(), 8),
                requireNotNull(backUpServiceProvider.get(), 9),
                requireNotNull(fileResolverProvider.get(), 10),
                requireNotNull(usageTrackerProvider.get(), 11),
                requireNotNull(fileSizeCheckerProvider.get(), 12),
                requireNotNull(appFeedbackManagerProvider.get(), 13),
                requireNotNull(transferListenerProvider.get(), 14),
                requireNotNull(syncListenerProvider.get(), 15),
                requireNotNull(backupCallbacksProvider.get(), 16),
                requireNotNull(thumbnailCacheManagerProvider.get(), 17),
                requireNotNull(backUpSkipAnalyticsProvider.get(), 18),
                requireNotNull(storageProviderProvider.get(), 19),
                requireNotNull(context, 20),
                silent);
    }
}
