/*
 * Supplies ThumbnailTaskFactory through Dagger's Factory interface. The constructor stores
 * seventeen providers exactly as given, and get passes those same providers, in the same order, to
 * a new ThumbnailTaskFactory. No dependency is resolved here; values are fetched only when
 * ThumbnailTaskFactory.create runs. Null checks are left to the ThumbnailTaskFactory constructor.
 */
package app.thumbnails;

import thumbnails.validation.LocalCacheValidatorFactory;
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
import dagger.internal.Factory;
import app.features.FeatureAvailability;
import remote.description.GroupDescriptionItemManager;
import app.image.ImageLoader;
import javax.inject.Provider;
import app.holder2.ObjectFactory;
import app.toast.ToastHelper;
import app.download.DownloadTransport;

public final class ThumbnailTaskFactory_Factory implements Factory<ThumbnailTaskFactory> {

    /**
     * Field names repeat the ThumbnailTaskFactory parameter names rather than the provided types,
     * so util supplies a Logger and analytics a GroupDescriptionItemManager.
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

    /**
     * Parameters follow the order of ThumbnailTaskFactory's constructor, and each provider is
     * checked for null there, not here.
     */
    public ThumbnailTaskFactory_Factory(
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
        // No check happens here, so a null provider is accepted and fails only when get builds the
        // ThumbnailTaskFactory. That constructor then throws a NullPointerException giving the
        // provider's index, such as 3 for thumbnailCacheManager.
        this.util = util;
        this.analytics = analytics;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.settings = settings;
        this.networkMonitor = networkMonitor;
        this.fileCache = fileCache;
        this.imageLoader = imageLoader;
        this.activityContext = activityContext;
        this.appFeedback = appFeedback;
        this.mediaStore = mediaStore;
        this.storageHelper = storageHelper;
        this.dispatcher = dispatcher;
        this.fileContentMapper = fileContentMapper;
        this.resourceProvider = resourceProvider;
        this.displayState = displayState;
        this.selectionModel = selectionModel;
        this.dialogFactory = dialogFactory;
    }

    /**
     * Keeps no instance between calls, so each get returns a new ThumbnailTaskFactory. Every one
     * of them shares the same seventeen provider objects held by this factory.
     */
    @Override
    public ThumbnailTaskFactory get() {
        // Arguments follow the order of the ThumbnailTaskFactory constructor, which is also the
        // order of the indices 1 to 17 in its null-check messages.
        return new ThumbnailTaskFactory(
                util,
                analytics,
                thumbnailCacheManager,
                settings,
                networkMonitor,
                fileCache,
                imageLoader,
                activityContext,
                appFeedback,
                mediaStore,
                storageHelper,
                dispatcher,
                fileContentMapper,
                resourceProvider,
                displayState,
                selectionModel,
                dialogFactory);
    }
}
