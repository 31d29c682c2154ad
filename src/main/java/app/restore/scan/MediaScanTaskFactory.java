/*
 * Builds MediaScanTask instances with AutoFactory-style null checks. The constructor rejects any
 * null provider. create() takes a fresh value from nine providers, checks each value, and passes
 * them with the caller's callback to the MediaScanTask constructor. Each check's index is the
 * constructor parameter position, 1 for the logger through 10 for the asset scanner. The data
 * source provider is passed through unresolved, so its value is fetched when the task runs.
 */
package app.restore.scan;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;

import app.callback7.TaskCallback;
import app.feature.Placeholder;
import app.media.restore.MediaRestoreScanState;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import javax.inject.Provider;

public final class MediaScanTaskFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Placeholder> placeholderProvider;
    private final Provider<SncConfigManager> appSettingsProvider;
    private final Provider<FolderQueryDataSource> dataSourceProvider;
    private final Provider<RemoteDescriptionFactory> analyticsTrackerProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider;
    private final Provider<MediaTypeClassifier> mimeResolverProvider;
    private final Provider<String> repositoryProvider;
    private final Provider<LocalThumbnailSource> thumbnailRequestsProvider;
    private final Provider<AssetScannerSdkManager> assetScannerProvider;

    public MediaScanTaskFactory(Provider<Logger> loggerProvider,
                                Provider<Placeholder> placeholderProvider,
                                Provider<SncConfigManager> appSettingsProvider,
                                Provider<FolderQueryDataSource> dataSourceProvider,
                                Provider<RemoteDescriptionFactory> analyticsTrackerProvider,
                                Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider,
                                Provider<MediaTypeClassifier> mimeResolverProvider,
                                Provider<String> repositoryProvider,
                                Provider<LocalThumbnailSource> thumbnailRequestsProvider,
                                Provider<AssetScannerSdkManager> assetScannerProvider) {
        // A null provider fails here, before any task is created; for example, a null repository
        // provider is reported with index 8.
        this.loggerProvider = (Provider)checkNotNullArgument(loggerProvider,1);
        this.placeholderProvider = (Provider)checkNotNullArgument(placeholderProvider, 2);
        this.appSettingsProvider = (Provider)checkNotNullArgument(appSettingsProvider,3);
        this.dataSourceProvider = (Provider)checkNotNullArgument(dataSourceProvider,4);
        this.analyticsTrackerProvider = (Provider)checkNotNullArgument(analyticsTrackerProvider, 5);
        this.thumbnailCacheManagerProvider = (Provider)checkNotNullArgument(thumbnailCacheManagerProvider,6);
        this.mimeResolverProvider = (Provider)checkNotNullArgument(mimeResolverProvider, 7);
        this.repositoryProvider = (Provider)checkNotNullArgument(repositoryProvider,8);
        this.thumbnailRequestsProvider = (Provider)checkNotNullArgument(thumbnailRequestsProvider,9);
        this.assetScannerProvider = (Provider)checkNotNullArgument(assetScannerProvider,10);
    }

    /**
     * Returns arg unchanged when non-null, so it can wrap assignments; otherwise it throws
     * NullPointerException, and the index passed in identifies which argument was null.
     */
    private static <T> T checkNotNullArgument(T arg, int index) {
        if (arg == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
        } else {
            return arg;
        }
    }

    /**
     * Each call creates a new task and calls get() on the providers again, so values reflect the
     * providers at that moment. A null value throws with its index before the task is built.
     */
    public final MediaScanTask create(TaskCallback<MediaRestoreScanState> callBack) {
        Logger logger = checkNotNullArgument(this.loggerProvider.get(), 1);
        Placeholder placeholder = checkNotNullArgument(this.placeholderProvider.get(), 2);
        SncConfigManager appSettings = checkNotNullArgument(this.appSettingsProvider.get(), 3);
        // Index 4 is not checked again here: the provider was checked in the constructor, and its
        // value is only requested inside doInBackground, where a failure is caught as a scan
        // error.
        Provider<FolderQueryDataSource> dataSource = this.dataSourceProvider;
        RemoteDescriptionFactory analyticsTracker = checkNotNullArgument(this.analyticsTrackerProvider.get(), 5);
        ThumbnailCacheManager thumbnailCacheManager = checkNotNullArgument(this.thumbnailCacheManagerProvider.get(), 6);
        MediaTypeClassifier mimeResolver = checkNotNullArgument(this.mimeResolverProvider.get(), 7);
        String repository = checkNotNullArgument(this.repositoryProvider.get(), 8);
        LocalThumbnailSource thumbnailRequests = checkNotNullArgument(this.thumbnailRequestsProvider.get(), 9);
        AssetScannerSdkManager assetScanner = checkNotNullArgument(this.assetScannerProvider.get(), 10);
        // The callback is not null-checked; a null callback makes the task log a warning instead
        // of reporting its result.
        return new MediaScanTask(logger, placeholder, appSettings, dataSource, analyticsTracker, thumbnailCacheManager, mimeResolver, repository, thumbnailRequests, assetScanner, callBack);
    }
}
