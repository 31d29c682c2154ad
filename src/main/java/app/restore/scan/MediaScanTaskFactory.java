package app.restore.scan;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.MediaTypeResolver;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import app.callback7.TaskCallback;
import app.feature.Placeholder;
import app.media.restore.MediaRestoreScanState;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import q50.a_2;

/**
 * Creates MediaScanTask instances and checks each provider, and each value it resolves, for null.
 */
public final class MediaScanTaskFactory {
    private final a_2<Logger> loggerProvider;
    private final a_2<Placeholder> placeholderProvider;
    private final a_2<SncConfigManager> appSettingsProvider;
    private final a_2<FolderQueryDataSource> dataSourceProvider;
    private final a_2<RemoteDescriptionFactory> analyticsTrackerProvider;
    private final a_2<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final a_2<MediaTypeResolver> mimeResolverProvider;
    private final a_2<String> repositoryProvider;
    private final a_2<LocalThumbnailSource> thumbnailRequestsProvider;
    private final a_2<AssetScannerSdkManager> assetScannerProvider;

    public MediaScanTaskFactory(a_2<Logger> loggerProvider,
                                a_2<Placeholder> placeholderProvider,
                                a_2<SncConfigManager> appSettingsProvider,
                                a_2<FolderQueryDataSource> dataSourceProvider,
                                a_2<RemoteDescriptionFactory> analyticsTrackerProvider,
                                a_2<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                                a_2<MediaTypeResolver> mimeResolverProvider,
                                a_2<String> repositoryProvider,
                                a_2<LocalThumbnailSource> thumbnailRequestsProvider,
                                a_2<AssetScannerSdkManager> assetScannerProvider) {
        // Indices 1 to 10 match the MediaScanTask constructor parameter positions and are reported
        // in the exception message.
        this.loggerProvider = (a_2)checkNotNullArgument(loggerProvider,1);
        this.placeholderProvider = (a_2)checkNotNullArgument(placeholderProvider, 2);
        this.appSettingsProvider = (a_2)checkNotNullArgument(appSettingsProvider,3);
        this.dataSourceProvider = (a_2)checkNotNullArgument(dataSourceProvider,4);
        this.analyticsTrackerProvider = (a_2)checkNotNullArgument(analyticsTrackerProvider, 5);
        this.thumbnailCacheManagerProvider = (a_2)checkNotNullArgument(thumbnailCacheManagerProvider,6);
        this.mimeResolverProvider = (a_2)checkNotNullArgument(mimeResolverProvider, 7);
        this.repositoryProvider = (a_2)checkNotNullArgument(repositoryProvider,8);
        this.thumbnailRequestsProvider = (a_2)checkNotNullArgument(thumbnailRequestsProvider,9);
        this.assetScannerProvider = (a_2)checkNotNullArgument(assetScannerProvider,10);
    }

    /**
     * Returns arg unchanged. A null throws NullPointerException naming the argument index.
     */
    private static <T> T checkNotNullArgument(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
        } else {
            return arg;
        }
    }

    public final MediaScanTask create(TaskCallback<MediaRestoreScanState> callBack) {
        Logger logger = (Logger)checkNotNullArgument(this.loggerProvider.get(), 1);
        Placeholder placeholder = (Placeholder)checkNotNullArgument(this.placeholderProvider.get(), 2);
        SncConfigManager appSettings = (SncConfigManager)checkNotNullArgument(this.appSettingsProvider.get(), 3);
        // Passed unresolved, so the data source is fetched only when the task runs, and its value
        // is not null-checked here.
        a_2<FolderQueryDataSource> dataSource = this.dataSourceProvider;
        RemoteDescriptionFactory analyticsTracker = (RemoteDescriptionFactory)checkNotNullArgument(this.analyticsTrackerProvider.get(), 5);
        ThumbnailCacheManager thumbnailCacheManager = (ThumbnailCacheManager)checkNotNullArgument(this.thumbnailCacheManagerProvider.get(), 6);
        MediaTypeResolver mimeResolver = (MediaTypeResolver)checkNotNullArgument(this.mimeResolverProvider.get(), 7);
        String repository = (String)checkNotNullArgument(this.repositoryProvider.get(), 8);
        LocalThumbnailSource thumbnailRequests = (LocalThumbnailSource)checkNotNullArgument(this.thumbnailRequestsProvider.get(), 9);
        AssetScannerSdkManager assetScanner = (AssetScannerSdkManager)checkNotNullArgument(this.assetScannerProvider.get(), 10);
        // callBack is not null-checked here; MediaScanTask only logs when it is null. Each
        // create() resolves all providers anew.
        return new MediaScanTask(logger, placeholder, appSettings, dataSource, analyticsTracker, thumbnailCacheManager, mimeResolver, repository, thumbnailRequests, assetScanner, callBack);
    }
}
