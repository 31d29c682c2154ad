/*
 * Builds ItemOpener instances from injected dependencies. The constructor stores fifteen providers
 * after checking that each is non-null. create resolves fourteen of them into objects, checks
 * those objects and its own two arguments, and passes everything to the ItemOpener constructor.
 * The thumbnail cache manager is the one dependency passed on as a Provider rather than as an
 * object. Each create call invokes get() once on every other provider, so whether two ItemOpeners
 * share an instance depends on how those providers are scoped.
 */
package app.share.ui;

import androidx.appcompat.widget.r_2;

import app.analytics5.AnalyticsService;
import remote.description.FileCache;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import apiconfig.SncConfigManager;
import app.download.DownloadTransport;
import host.ActivityHost;
import javax.inject.Provider;
import permission.PermissionManager;
import app.toast.ToastHelper;

public final class ThumbnailPresenterFactory {
    private final Provider<AdHocDownloader> adHocDownloader;
    private final Provider<AnalyticsService> analytics;
    private final Provider<DataStorage> mediaUtils;
    private final Provider<Logger> logger;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManager;
    private final Provider<FileCache> settings;
    private final Provider<MediaTypeClassifier> userSession;
    private final Provider<MenuHelper> connectivityMonitor;
    private final Provider<DialogFactory> dialogFactory;
    private final Provider<ToastHelper> progressNotifier;
    private final Provider<SncConfigManager> bundleStore;
    private final Provider<DataConverter> fileUtils;
    private final Provider<FileUriHelper> sharedFileHelper;
    private final Provider<PermissionManager> remoteRepository;
    private final Provider<DownloadTransport> shareDataSource;

    /**
     * Parameters are checked in declaration order with indexes 1 to 15, so a null
     * bundleStoreProvider, the ninth parameter, fails with index 9 and construction stops there.
     */
    public ThumbnailPresenterFactory(
    Provider<Logger> loggerProvider,
    Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
    Provider<FileCache> settingsProvider,
    Provider<MediaTypeClassifier> userSessionProvider,
    Provider<AdHocDownloader> adHocDownloaderProvider,
    Provider<MenuHelper> connectivityMonitorProvider,
    Provider<DialogFactory> dialogFactoryProvider,
    Provider<ToastHelper> progressNotifierProvider,
    Provider<SncConfigManager> bundleStoreProvider,
    Provider<DataConverter> fileUtilsProvider,
    Provider<AnalyticsService> analyticsProvider,
    Provider<FileUriHelper> sharedFileHelperProvider,
    Provider<DataStorage> mediaUtilsProvider,
    Provider<PermissionManager> remoteRepositoryProvider,
    Provider<DownloadTransport> shareDataSourceProvider) {
        checkNotNull(loggerProvider, 1);
        this.logger = loggerProvider;
        checkNotNull(thumbnailCacheManagerProvider, 2);
        this.thumbnailCacheManager = thumbnailCacheManagerProvider;
        checkNotNull(settingsProvider, 3);
        this.settings = settingsProvider;
        checkNotNull(userSessionProvider, 4);
        this.userSession = userSessionProvider;
        checkNotNull(adHocDownloaderProvider, 5);
        this.adHocDownloader = adHocDownloaderProvider;
        checkNotNull(connectivityMonitorProvider, 6);
        this.connectivityMonitor = connectivityMonitorProvider;
        checkNotNull(dialogFactoryProvider, 7);
        this.dialogFactory = dialogFactoryProvider;
        checkNotNull(progressNotifierProvider, 8);
        this.progressNotifier = progressNotifierProvider;
        checkNotNull(bundleStoreProvider, 9);
        this.bundleStore = bundleStoreProvider;
        checkNotNull(fileUtilsProvider, 10);
        this.fileUtils = fileUtilsProvider;
        checkNotNull(analyticsProvider, 11);
        this.analytics = analyticsProvider;
        checkNotNull(sharedFileHelperProvider, 12);
        this.sharedFileHelper = sharedFileHelperProvider;
        checkNotNull(mediaUtilsProvider, 13);
        this.mediaUtils = mediaUtilsProvider;
        checkNotNull(remoteRepositoryProvider, 14);
        this.remoteRepository = remoteRepositoryProvider;
        checkNotNull(shareDataSourceProvider, 15);
        this.shareDataSource = shareDataSourceProvider;
    }

    /**
     * Returns the reference unchanged when it is non-null; otherwise it throws a
     * NullPointerException, passing the fixed text and the index to r_2.a for the message.
     */
    private static <T> T checkNotNull(T reference, int index) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
    }

    /**
     * Indexes here follow each value's position in the ItemOpener constructor call, not this
     * factory's constructor. The cache manager provider is argument 2 and is not checked, so 2 is
     * skipped; activityHost is 15, thumbnailSource 16 and the download transport 17.
     */
    public final ItemOpener create(ActivityHost activityHost, LocalThumbnailSource thumbnailSource) {
        // Checking each provider's result, not just the provider itself, means a provider that
        // returns null is caught here with its argument's index rather than inside ItemOpener.
        Logger logger = this.logger.get();
        checkNotNull(logger, 1);
        Logger checkedLogger = logger;
        // The thumbnail cache manager is handed over as a provider, unchecked.
        Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider = thumbnailCacheManager;
        FileCache fileCache = settings.get();
        checkNotNull(fileCache, 3);
        FileCache checkedFileCache = fileCache;
        MediaTypeClassifier mediaTypeResolver = userSession.get();
        checkNotNull(mediaTypeResolver, 4);
        MediaTypeClassifier checkedMediaTypeResolver = mediaTypeResolver;
        AdHocDownloader adHocDownloader = this.adHocDownloader.get();
        checkNotNull(adHocDownloader, 5);
        AdHocDownloader checkedAdHocDownloader = adHocDownloader;
        MenuHelper menuHelper = connectivityMonitor.get();
        checkNotNull(menuHelper, 6);
        MenuHelper checkedMenuHelper = menuHelper;
        DialogFactory dialogFactory = this.dialogFactory.get();
        checkNotNull(dialogFactory, 7);
        DialogFactory checkedDialogFactory = dialogFactory;
        ToastHelper toastHelper = progressNotifier.get();
        checkNotNull(toastHelper, 8);
        ToastHelper checkedToastHelper = toastHelper;
        SncConfigManager sncConfigManager = bundleStore.get();
        checkNotNull(sncConfigManager, 9);
        SncConfigManager checkedSncConfigManager = sncConfigManager;
        DataConverter sizeFormatter = fileUtils.get();
        checkNotNull(sizeFormatter, 10);
        DataConverter checkedSizeFormatter = sizeFormatter;
        AnalyticsService analyticsService = analytics.get();
        checkNotNull(analyticsService, 11);
        AnalyticsService checkedAnalyticsService = analyticsService;
        FileUriHelper transferState = sharedFileHelper.get();
        checkNotNull(transferState, 12);
        FileUriHelper checkedTransferState = transferState;
        DataStorage baseActivity = mediaUtils.get();
        checkNotNull(baseActivity, 13);
        DataStorage checkedBaseActivity = baseActivity;
        PermissionManager permissionManager = remoteRepository.get();
        checkNotNull(permissionManager, 14);
        PermissionManager checkedPermissionManager = permissionManager;
        // The two call arguments are checked only after thirteen providers have been called, so a
        // null activityHost still triggers those get() calls first.
        checkNotNull(activityHost, 15);
        ActivityHost checkedActivityHost = activityHost;
        checkNotNull(thumbnailSource, 16);
        LocalThumbnailSource localThumbnailSource = thumbnailSource;
        // The download transport is resolved last, after the caller's arguments pass their checks,
        // and is checked as argument 17.
        DownloadTransport downloadTransport = shareDataSource.get();
        checkNotNull(downloadTransport, 17);
        // Argument order matches the indexes used above, 1 through 17; reordering it would make
        // those indexes point at the wrong arguments.
        return new ItemOpener(checkedLogger, thumbnailCacheManagerProvider, checkedFileCache, checkedMediaTypeResolver, checkedAdHocDownloader, checkedMenuHelper, checkedDialogFactory, checkedToastHelper, checkedSncConfigManager, checkedSizeFormatter, checkedAnalyticsService, checkedTransferState, checkedBaseActivity, checkedPermissionManager, checkedActivityHost, localThumbnailSource, downloadTransport);
    }
}
