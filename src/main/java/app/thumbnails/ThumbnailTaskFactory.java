/*
 * Builds DescriptionFilesVisitor objects from seventeen injected providers plus five values the
 * caller passes on each call. The constructor only checks that each provider is non-null and
 * stores it, so no dependency is fetched until create runs. Create then calls get on every
 * provider, checks each result and the caller's objects for null, and passes all twenty-two
 * arguments to the DescriptionFilesVisitor constructor. Any null ends in a NullPointerException
 * whose message gives the argument's position, numbered 1 to 22 in that constructor's order.
 */
package app.thumbnails;

import thumbnails.validation.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import apiconfig.SncConfigManager;
import host.ActivityHost;
import listing.DataSetListener;
import app.features.FeatureAvailability;
import remote.description.GroupDescriptionItemManager;
import app.image.ImageLoader;
import app.gallery.DescriptionIntents;
import javax.inject.Provider;
import app.holder2.ObjectFactory;
import app.toast.ToastHelper;
import app.download.DownloadTransport;

public final class ThumbnailTaskFactory {

    /**
     * Providers are stored instead of their values, so every create call asks each one again
     * through get. Field names repeat the constructor parameter names rather than the provided
     * types.
     */
    private final Provider<Logger> util;
    private final Provider<GroupDescriptionItemManager> analytics;
    private final Provider<ThumbnailCacheManager> thumbnailCacheManager;
    private final Provider<LocalCacheValidatorFactory> settings;
    private final Provider<SncConfigManager> networkMonitor;
    private final Provider<DataConverter> fileCache;
    private final Provider<ToastHelper> imageLoader;
    private final Provider<ActivityHelper> activityContext;
    private final Provider<AppFeedbackHandler> appFeedback;
    private final Provider<AuthenticationStorage> mediaStore;
    private final Provider<FileUriHelper> storageHelper;
    private final Provider<ImageLoader> dispatcher;
    private final Provider<FileContentMapper> fileContentMapper;
    private final Provider<FeatureAvailability> resourceProvider;
    private final Provider<ObjectFactory> displayState;
    private final Provider<DownloadTransport> selectionModel;
    private final Provider<DialogFactory> dialogFactory;

    public ThumbnailTaskFactory(
            Provider<Logger> util,
            Provider<GroupDescriptionItemManager> analytics,
            Provider<ThumbnailCacheManager> thumbnailCacheManager,
            Provider<LocalCacheValidatorFactory> settings,
            Provider<SncConfigManager> networkMonitor,
            Provider<DataConverter> fileCache,
            Provider<ToastHelper> imageLoader,
            Provider<ActivityHelper> activityContext,
            Provider<AppFeedbackHandler> appFeedback,
            Provider<AuthenticationStorage> mediaStore,
            Provider<FileUriHelper> storageHelper,
            Provider<ImageLoader> dispatcher,
            Provider<FileContentMapper> fileContentMapper,
            Provider<FeatureAvailability> resourceProvider,
            Provider<ObjectFactory> displayState,
            Provider<DownloadTransport> selectionModel,
            Provider<DialogFactory> dialogFactory) {
        // Each provider is checked with the same index it has in create, so index 5 points at
        // networkMonitor whether the null was the provider here or the value it returned later. A
        // null provider stops construction at once.
        this.util =
                checkNotNull(util, 1);
        this.analytics =
                checkNotNull(analytics, 2);
        this.thumbnailCacheManager =
                checkNotNull(thumbnailCacheManager, 3);
        this.settings =
                checkNotNull(settings, 4);
        this.networkMonitor =
                checkNotNull(networkMonitor, 5);
        this.fileCache =
                checkNotNull(fileCache, 6);
        this.imageLoader =
                checkNotNull(imageLoader, 7);
        this.activityContext =
                checkNotNull(activityContext, 8);
        this.appFeedback =
                checkNotNull(appFeedback, 9);
        this.mediaStore =
                checkNotNull(mediaStore, 10);
        this.storageHelper =
                checkNotNull(storageHelper, 11);
        this.dispatcher =
                checkNotNull(dispatcher, 12);
        this.fileContentMapper =
                checkNotNull(fileContentMapper, 13);
        this.resourceProvider =
                checkNotNull(resourceProvider, 14);
        this.displayState =
                checkNotNull(displayState, 15);
        this.selectionModel =
                checkNotNull(selectionModel, 16);
        this.dialogFactory =
                checkNotNull(dialogFactory, 17);
    }

    /**
     * mActivity, galleryManagerIntents and cacheAdapter must be non-null. thumbnailSizePx is an
     * int and vdl is passed on without a check, which is why indices 19 and 20 appear in no check.
     */
    public DescriptionFilesVisitor create(
            ActivityHost mActivity,
            int thumbnailSizePx,
            final DataSetListener<? extends AbstractDescriptionItem> vdl,
            DescriptionIntents galleryManagerIntents,
            LocalThumbnailSource cacheAdapter) {
        // Java evaluates these arguments left to right, so providers are asked in index order and
        // the first null stops the call before any later get call or check runs. For example, if
        // fileCache.get() returns null, the exception reports index 6, and imageLoader through
        // dialogFactory are never asked.
        return new DescriptionFilesVisitor(
                checkNotNull(util.get(), 1),
                checkNotNull(analytics.get(), 2),
                checkNotNull(thumbnailCacheManager.get(), 3),
                checkNotNull(settings.get(), 4),
                checkNotNull(networkMonitor.get(), 5),
                checkNotNull(fileCache.get(), 6),
                checkNotNull(imageLoader.get(), 7),
                checkNotNull(activityContext.get(), 8),
                checkNotNull(appFeedback.get(), 9),
                checkNotNull(mediaStore.get(), 10),
                checkNotNull(storageHelper.get(), 11),
                checkNotNull(dispatcher.get(), 12),
                checkNotNull(fileContentMapper.get(), 13),
                checkNotNull(resourceProvider.get(), 14),
                checkNotNull(displayState.get(), 15),
                checkNotNull(selectionModel.get(), 16),
                checkNotNull(dialogFactory.get(), 17),
                checkNotNull(mActivity, 18),
                thumbnailSizePx,
                vdl,
                checkNotNull(galleryManagerIntents, 21),
                checkNotNull(cacheAdapter, 22));
    }

    /**
     * Returns the reference unchanged so the check can sit inline in assignments and argument
     * lists. argumentIndex only feeds the message, so a null galleryManagerIntents gives a message
     * ending in "Argument index: 21".
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable."
                            + " Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
