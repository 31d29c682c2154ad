/*
 * A Dagger Factory that yields a ThumbnailPresenterFactory. The constructor only stores the
 * fifteen providers, and each get() call builds a new ThumbnailPresenterFactory from them. No
 * provider is resolved here: the providers themselves are passed on, so their objects are first
 * requested when that factory's create runs. A null provider is not rejected at construction but
 * when get() runs, because the ThumbnailPresenterFactory constructor checks each one.
 */
package app.share.ui;

import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import app.analytics5.AnalyticsService;
import dagger.internal.Factory;
import remote.description.FileCache;
import apiconfig.SncConfigManager;
import app.download.DownloadTransport;
import javax.inject.Provider;
import permission.PermissionManager;
import app.toast.ToastHelper;

/**
 * Because this implements the raw Factory type, get() returns Object, and a caller that needs the
 * factory type must cast the result.
 */
public final class ThumbnailPresenterFactoryProvider implements Factory {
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
     * Stores each provider as given, with no null checks and without calling get(), so
     * constructing this never creates any dependency.
     */
    public ThumbnailPresenterFactoryProvider(Provider<Logger> loggerProvider, Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider, Provider<FileCache> settingsProvider, Provider<MediaTypeClassifier> userSessionProvider, Provider<AdHocDownloader> adHocDownloaderProvider, Provider<MenuHelper> connectivityMonitorProvider, Provider<DialogFactory> dialogFactoryProvider, Provider<ToastHelper> progressNotifierProvider, Provider<SncConfigManager> bundleStoreProvider, Provider<DataConverter> fileUtilsProvider, Provider<AnalyticsService> analyticsProvider, Provider<FileUriHelper> sharedFileHelperProvider, Provider<DataStorage> mediaUtilsProvider, Provider<PermissionManager> remoteRepositoryProvider, Provider<DownloadTransport> shareDataSourceProvider) {
        this.logger = loggerProvider;
        this.thumbnailCacheManager = thumbnailCacheManagerProvider;
        this.settings = settingsProvider;
        this.userSession = userSessionProvider;
        this.adHocDownloader = adHocDownloaderProvider;
        this.connectivityMonitor = connectivityMonitorProvider;
        this.dialogFactory = dialogFactoryProvider;
        this.progressNotifier = progressNotifierProvider;
        this.bundleStore = bundleStoreProvider;
        this.fileUtils = fileUtilsProvider;
        this.analytics = analyticsProvider;
        this.sharedFileHelper = sharedFileHelperProvider;
        this.mediaUtils = mediaUtilsProvider;
        this.remoteRepository = remoteRepositoryProvider;
        this.shareDataSource = shareDataSourceProvider;
    }

    /**
     * Returns a different ThumbnailPresenterFactory on each call, and all of them receive the same
     * fifteen provider references.
     */
    @Override
    public final Object get() {
        // Copying fields into locals does not change what is passed; the last two providers are
        // read straight from the fields in the constructor call.
        Provider<Logger> loggerProvider = this.logger;
        Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider = this.thumbnailCacheManager;
        Provider<FileCache> settingsProvider = this.settings;
        Provider<MediaTypeClassifier> userSessionProvider = this.userSession;
        Provider<AdHocDownloader> adHocDownloaderProvider = this.adHocDownloader;
        Provider<MenuHelper> connectivityMonitorProvider = this.connectivityMonitor;
        Provider<DialogFactory> dialogFactoryProvider = this.dialogFactory;
        Provider<ToastHelper> progressNotifierProvider = this.progressNotifier;
        Provider<SncConfigManager> bundleStoreProvider = this.bundleStore;
        Provider<DataConverter> fileUtilsProvider = this.fileUtils;
        Provider<AnalyticsService> analyticsProvider = this.analytics;
        Provider<FileUriHelper> sharedFileHelperProvider = this.sharedFileHelper;
        Provider<DataStorage> mediaUtilsProvider = this.mediaUtils;
        // Arguments follow the ThumbnailPresenterFactory constructor's parameter order, which
        // differs from the field declaration order; for example, remoteRepository and
        // shareDataSource are the fourteenth and fifteenth arguments. A null among them throws
        // from that constructor, with its position as the index.
        return new ThumbnailPresenterFactory(loggerProvider, thumbnailCacheManagerProvider, settingsProvider, userSessionProvider, adHocDownloaderProvider, connectivityMonitorProvider, dialogFactoryProvider, progressNotifierProvider, bundleStoreProvider, fileUtilsProvider, analyticsProvider, sharedFileHelperProvider, mediaUtilsProvider, this.remoteRepository, this.shareDataSource);
    }
}
