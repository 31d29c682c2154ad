/*
 * Holds 28 javax.inject providers and builds BackUpUploadAction objects from them. Each provider
 * is checked for null once, at construction. Each create method then calls get() on every provider
 * again and checks each result. It passes the results, with the caller's Context, to one of three
 * BackUpUploadAction constructors; the order and number of arguments decide which one runs. The
 * factory keeps no other state, so whether two actions share a dependency depends only on how each
 * provider is bound.
 */
package app.dialog3;

import android.content.Context;
import android.content.res.Resources;

import app.actions2.UploadStatusUiUpdater;
import app.dialog2.LargeFileWarningIntentFactory;
import app.feature.Placeholder;
import app.folder.transfer.FolderItemTransferListener;
import app.notification.NotificationFacade;
import app.producers.IntentFactory;
import app.search.session.SearchSession;
import app.service3.BackUpManagerProxy;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityLauncher2;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import download2.DownloadController;
import media.query.MediaItemQuery;
import preferences.PreferenceStore;
import javax.inject.Provider;
import transfer2.TransferListener;

/**
 * Builds BackUpUploadActions (the factory of its @AutoFactory constructors), the upload actions
 * that report to the screen: every create call gets fresh get() results for the provided
 * dependencies, and the context is the caller's.
 */
public final class UiUploadFileActionFactory {

    /**
     * Fails fast with the 1-based argument index, so a null can be traced to its constructor
     * position.
     */
    private static <T> T requireNotNull(T arg, int index) {
        // Every constructor argument and every provider result passes through here. For example, a
        // null from searchSessionProvider.get() throws with "Argument index: 16", and a null
        // context reports 29 in all three create methods.
        if (arg == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        // Returning the argument lets the check sit inline, both in field assignments and inside
        // constructor argument lists.
        return arg;
    }

    /**
     * All providers are final and assigned only in the constructor. The factory holds providers,
     * not built objects, so nothing is created until a create method calls get().
     */
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<Placeholder> uploadSettingsProvider;
    private final javax.inject.Provider<SyncBackupManager> syncManagerProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    private final javax.inject.Provider<ClockProvider> clockProviderProvider;
    private final javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final javax.inject.Provider<SncConfigManager> configManagerProvider;
    private final javax.inject.Provider<SyncState> syncStateProvider;
    private final javax.inject.Provider<TransportClient> transportClientProvider;
    private final javax.inject.Provider<DigitalVaultBackUpService> backUpServiceProvider;
    private final javax.inject.Provider<NotificationFacade> notificationFacadeProvider;
    private final javax.inject.Provider<MediaItemQuery> mediaItemQueryProvider;
    private final javax.inject.Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider;
    private final javax.inject.Provider<UsageHelper> usageHelperProvider;
    private final javax.inject.Provider<DownloadController> downloadControllerProvider;
    private final javax.inject.Provider<SearchSession> searchSessionProvider;
    private final javax.inject.Provider<ToastHelper> toastHelperProvider;
    private final javax.inject.Provider<LargeFileWarningIntentFactory> warningIntentFactoryProvider;
    private final javax.inject.Provider<ActivityLauncher2> activityLauncher2Provider;
    private final javax.inject.Provider<AppFeedbackHandler> appFeedbackHandlerProvider;
    private final javax.inject.Provider<FolderItemTransferListener> transferListenerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<TransferListener> syncListenerProvider;
    private final javax.inject.Provider<BackUpManagerProxy> backUpManagerProxyProvider;
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final javax.inject.Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderProvider;
    /**
     * The element type is the raw javax.inject.Provider imported above, so get() gives a provider
     * object, not a built dependency. That object is passed on unchanged at index 27.
     */
    private final javax.inject.Provider<Provider> dataProviderProvider;
    private final javax.inject.Provider<IntentFactory> intentFactoryProvider;

    /**
     * The indices 1 to 28 follow the parameter order and match the ones used in the create
     * methods, so an error message names the same dependency either way. Index 29 is kept for the
     * context, which only the create methods receive.
     */
    public UiUploadFileActionFactory(javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<Placeholder> uploadSettingsProvider,
            javax.inject.Provider<SyncBackupManager> syncManagerProvider,
            javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
            javax.inject.Provider<ClockProvider> clockProviderProvider,
            javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider,
            javax.inject.Provider<SncConfigManager> configManagerProvider,
            javax.inject.Provider<SyncState> syncStateProvider,
            javax.inject.Provider<TransportClient> transportClientProvider,
            javax.inject.Provider<DigitalVaultBackUpService> backUpServiceProvider,
            javax.inject.Provider<NotificationFacade> notificationFacadeProvider,
            javax.inject.Provider<MediaItemQuery> mediaItemQueryProvider,
            javax.inject.Provider<UploadStatusUiUpdater> uploadStatusUiUpdaterProvider,
            javax.inject.Provider<UsageHelper> usageHelperProvider,
            javax.inject.Provider<DownloadController> downloadControllerProvider,
            javax.inject.Provider<SearchSession> searchSessionProvider,
            javax.inject.Provider<ToastHelper> toastHelperProvider,
            javax.inject.Provider<LargeFileWarningIntentFactory> warningIntentFactoryProvider,
            javax.inject.Provider<ActivityLauncher2> activityLauncher2Provider,
            javax.inject.Provider<AppFeedbackHandler> appFeedbackHandlerProvider,
            javax.inject.Provider<FolderItemTransferListener> transferListenerProvider,
            javax.inject.Provider<Resources> resourcesProvider,
            javax.inject.Provider<TransferListener> syncListenerProvider,
            javax.inject.Provider<BackUpManagerProxy> backUpManagerProxyProvider,
            javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
            javax.inject.Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProviderProvider,
            javax.inject.Provider<Provider> dataProviderProvider,
            javax.inject.Provider<IntentFactory> intentFactoryProvider) {
        // Checking here makes a missing binding fail when the factory is built, not at the first
        // upload. get() is not called yet, so no dependency is created by construction.
        this.loggerProvider = requireNotNull(loggerProvider, 1);
        this.uploadSettingsProvider = requireNotNull(uploadSettingsProvider, 2);
        this.syncManagerProvider = requireNotNull(syncManagerProvider, 3);
        this.preferenceStoreProvider = requireNotNull(preferenceStoreProvider, 4);
        this.clockProviderProvider = requireNotNull(clockProviderProvider, 5);
        this.syncPreferenceStoreProvider = requireNotNull(syncPreferenceStoreProvider, 6);
        this.configManagerProvider = requireNotNull(configManagerProvider, 7);
        this.syncStateProvider = requireNotNull(syncStateProvider, 8);
        this.transportClientProvider = requireNotNull(transportClientProvider, 9);
        this.backUpServiceProvider = requireNotNull(backUpServiceProvider, 10);
        this.notificationFacadeProvider = requireNotNull(notificationFacadeProvider, 11);
        this.mediaItemQueryProvider = requireNotNull(mediaItemQueryProvider, 12);
        this.uploadStatusUiUpdaterProvider = requireNotNull(uploadStatusUiUpdaterProvider, 13);
        this.usageHelperProvider = requireNotNull(usageHelperProvider, 14);
        this.downloadControllerProvider = requireNotNull(downloadControllerProvider, 15);
        this.searchSessionProvider = requireNotNull(searchSessionProvider, 16);
        this.toastHelperProvider = requireNotNull(toastHelperProvider, 17);
        this.warningIntentFactoryProvider = requireNotNull(warningIntentFactoryProvider, 18);
        this.activityLauncher2Provider = requireNotNull(activityLauncher2Provider, 19);
        this.appFeedbackHandlerProvider = requireNotNull(appFeedbackHandlerProvider, 20);
        this.transferListenerProvider = requireNotNull(transferListenerProvider, 21);
        this.resourcesProvider = requireNotNull(resourcesProvider, 22);
        this.syncListenerProvider = requireNotNull(syncListenerProvider, 23);
        this.backUpManagerProxyProvider = requireNotNull(backUpManagerProxyProvider, 24);
        this.thumbnailCacheManagerProvider = requireNotNull(thumbnailCacheManagerProvider, 25);
        this.backUpSkipAnalyticsProviderProvider = requireNotNull(backUpSkipAnalyticsProviderProvider, 26);
        this.dataProviderProvider = requireNotNull(dataProviderProvider, 27);
        // If any check throws, the constructor ends with the exception and no factory is returned,
        // so a factory whose providers are partly unset is never in use.
        this.intentFactoryProvider = requireNotNull(intentFactoryProvider, 28);
    }

    /** An upload for the given screen context. */
    public final BackUpUploadAction createUploadAction(Context context) {
        // Java evaluates these arguments left to right. All 28 get() calls therefore happen in
        // index order before the constructor runs. If one result is null, the build stops with its
        // index and the later providers are not asked. The context comes just before the intent
        // factory here, which picks the matching BackUpUploadAction constructor.
        return new BackUpUploadAction(
                requireNotNull(loggerProvider.get(), 1),
                requireNotNull(uploadSettingsProvider.get(), 2),
                requireNotNull(syncManagerProvider.get(), 3),
                requireNotNull(preferenceStoreProvider.get(), 4),
                requireNotNull(clockProviderProvider.get(), 5),
                requireNotNull(syncPreferenceStoreProvider.get(), 6),
                requireNotNull(configManagerProvider.get(), 7),
                requireNotNull(syncStateProvider.get(), 8),
                requireNotNull(transportClientProvider.get(), 9),
                requireNotNull(backUpServiceProvider.get(), 10),
                requireNotNull(notificationFacadeProvider.get(), 11),
                requireNotNull(mediaItemQueryProvider.get(), 12),
                requireNotNull(uploadStatusUiUpdaterProvider.get(), 13),
                requireNotNull(usageHelperProvider.get(), 14),
                requireNotNull(downloadControllerProvider.get(), 15),
                requireNotNull(searchSessionProvider.get(), 16),
                requireNotNull(toastHelperProvider.get(), 17),
                requireNotNull(warningIntentFactoryProvider.get(), 18),
                requireNotNull(activityLauncher2Provider.get(), 19),
                requireNotNull(appFeedbackHandlerProvider.get(), 20),
                requireNotNull(transferListenerProvider.get(), 21),
                requireNotNull(resourcesProvider.get(), 22),
                requireNotNull(syncListenerProvider.get(), 23),
                requireNotNull(backUpManagerProxyProvider.get(), 24),
                requireNotNull(thumbnailCacheManagerProvider.get(), 25),
                requireNotNull(backUpSkipAnalyticsProviderProvider.get(), 26),
                requireNotNull(dataProviderProvider.get(), 27),
                requireNotNull(context, 29),
                requireNotNull(intentFactoryProvider.get(), 28));
    }

    /** An upload whose silentUpload and oneTouchUpload flags gate its notifications, toasts and confirmation. */
    public final BackUpUploadAction createUploadAction(Context context, boolean silentUpload, boolean oneTouchUpload) {
        // Passes the same 29 values, in the same order as the one-argument overload, and adds the
        // two flags after them. The flags are plain booleans and need no null check. A new set of
        // dependencies is fetched on each call, as in the other methods.
        return new BackUpUploadAction(
                requireNotNull(loggerProvider.get(), 1),
                requireNotNull(uploadSettingsProvider.get(), 2),
                requireNotNull(syncManagerProvider.get(), 3),
                requireNotNull(preferenceStoreProvider.get(), 4),
                requireNotNull(clockProviderProvider.get(), 5),
                requireNotNull(syncPreferenceStoreProvider.get(), 6),
                requireNotNull(configManagerProvider.get(), 7),
                requireNotNull(syncStateProvider.get(), 8),
                requireNotNull(transportClientProvider.get(), 9),
                requireNotNull(backUpServiceProvider.get(), 10),
                requireNotNull(notificationFacadeProvider.get(), 11),
                requireNotNull(mediaItemQueryProvider.get(), 12),
                requireNotNull(uploadStatusUiUpdaterProvider.get(), 13),
                requireNotNull(usageHelperProvider.get(), 14),
                requireNotNull(downloadControllerProvider.get(), 15),
                requireNotNull(searchSessionProvider.get(), 16),
                requireNotNull(toastHelperProvider.get(), 17),
                requireNotNull(warningIntentFactoryProvider.get(), 18),
                requireNotNull(activityLauncher2Provider.get(), 19),
                requireNotNull(appFeedbackHandlerProvider.get(), 20),
                requireNotNull(transferListenerProvider.get(), 21),
                requireNotNull(resourcesProvider.get(), 22),
                requireNotNull(syncListenerProvider.get(), 23),
                requireNotNull(backUpManagerProxyProvider.get(), 24),
                requireNotNull(thumbnailCacheManagerProvider.get(), 25),
                requireNotNull(backUpSkipAnalyticsProviderProvider.get(), 26),
                requireNotNull(dataProviderProvider.get(), 27),
                requireNotNull(context, 29),
                requireNotNull(intentFactoryProvider.get(), 28),
                silentUpload,
                oneTouchUpload);
    }

    /** An upload built with the upload settings as well (the constructor that passes them to the base class). */
    public final BackUpUploadAction createUploadActionFromContext(Context context) {
        // Here the intent factory comes before the context, the reverse of the other two methods,
        // so a different BackUpUploadAction constructor is chosen. Swapping these two arguments
        // would change which constructor runs, or stop the code compiling. The context still
        // reports index 29 when it is null.
        return new BackUpUploadAction(
                requireNotNull(loggerProvider.get(), 1),
                requireNotNull(uploadSettingsProvider.get(), 2),
                requireNotNull(syncManagerProvider.get(), 3),
                requireNotNull(preferenceStoreProvider.get(), 4),
                requireNotNull(clockProviderProvider.get(), 5),
                requireNotNull(syncPreferenceStoreProvider.get(), 6),
                requireNotNull(configManagerProvider.get(), 7),
                requireNotNull(syncStateProvider.get(), 8),
                requireNotNull(transportClientProvider.get(), 9),
                requireNotNull(backUpServiceProvider.get(), 10),
                requireNotNull(notificationFacadeProvider.get(), 11),
                requireNotNull(mediaItemQueryProvider.get(), 12),
                requireNotNull(uploadStatusUiUpdaterProvider.get(), 13),
                requireNotNull(usageHelperProvider.get(), 14),
                requireNotNull(downloadControllerProvider.get(), 15),
                requireNotNull(searchSessionProvider.get(), 16),
                requireNotNull(toastHelperProvider.get(), 17),
                requireNotNull(warningIntentFactoryProvider.get(), 18),
                requireNotNull(activityLauncher2Provider.get(), 19),
                requireNotNull(appFeedbackHandlerProvider.get(), 20),
                requireNotNull(transferListenerProvider.get(), 21),
                requireNotNull(resourcesProvider.get(), 22),
                requireNotNull(syncListenerProvider.get(), 23),
                requireNotNull(backUpManagerProxyProvider.get(), 24),
                requireNotNull(thumbnailCacheManagerProvider.get(), 25),
                requireNotNull(backUpSkipAnalyticsProviderProvider.get(), 26),
                requireNotNull(dataProviderProvider.get(), 27),
                requireNotNull(intentFactoryProvider.get(), 28),
                requireNotNull(context, 29));
    }

}
