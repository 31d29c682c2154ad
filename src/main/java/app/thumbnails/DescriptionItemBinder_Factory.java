package app.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.bridato.syncdrive.android.ui.gui.activities.BaseActivityUtils;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.features.flashbacks.HeroImageLoader;
import com.minonia.android.features.localcontent.LocalContentManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.syncdrive.android.image.util.FileContentMapper;

import app.gallery.AlbumArtCache;
import apiconfig.DeviceMemoryInfo;
import apiconfig.SncConfigManager;
import app.bitmap.AppContextHolder;
import app.image.ImageLoader;
import com.minonia.android.util.Logger;

/**
 * Builds DescriptionItemBinder instances from one provider per dependency. Each get() call creates
 * a new binder and does not cache it.
 */
public final class DescriptionItemBinder_Factory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<SncConfigManager> apiConfigManagerProvider;

    private final q50.a_2<ThumbnailCacheManager> thumbnailCacheProvider;

    private final q50.a_2<GridSizeResolver> gridSizeResolverProvider;

    private final q50.a_2<ResourceHelper> resourceHelperProvider;

    private final q50.a_2<BaseActivityUtils> baseActivityUtilsProvider;

    private final q50.a_2<DataConverter> dateFormatterProvider;

    private final q50.a_2<HeroImageLoader> flashbacksHelperProvider;

    private final q50.a_2<ImageLoader> imageLoaderProvider;

    private final q50.a_2<AlbumArtCache> thumbnailLoaderProvider;

    private final q50.a_2<FileContentMapper> fileContentMapperProvider;

    private final q50.a_2<CoroutinesUtils> coroutinesProvider;

    private final q50.a_2<ThumbnailLoader> thumbnailServiceProvider;

    private final q50.a_2<DeviceMemoryInfo> settingsProvider;

    private final q50.a_2<AppContextHolder> appContextHolderProvider;

    private final q50.a_2<LocalContentManager> localContentManagerProvider;

    /**
     * The parameter order mirrors the binder constructor's dependencies, plus LocalContentManager
     * last, which is not a constructor argument.
     */
    public DescriptionItemBinder_Factory(q50.a_2<Context> contextProvider,
                                         q50.a_2<Logger> loggerProvider, q50.a_2<SncConfigManager> apiConfigManagerProvider,
                                         q50.a_2<ThumbnailCacheManager> thumbnailCacheProvider,
                                         q50.a_2<GridSizeResolver> gridSizeResolverProvider, q50.a_2<ResourceHelper> resourceHelperProvider,
                                         q50.a_2<BaseActivityUtils> baseActivityUtilsProvider,
                                         q50.a_2<DataConverter> dateFormatterProvider,
                                         q50.a_2<HeroImageLoader> flashbacksHelperProvider,
                                         q50.a_2<ImageLoader> imageLoaderProvider, q50.a_2<AlbumArtCache> thumbnailLoaderProvider,
                                         q50.a_2<FileContentMapper> fileContentMapperProvider,
                                         q50.a_2<CoroutinesUtils> coroutinesProvider,
                                         q50.a_2<ThumbnailLoader> thumbnailServiceProvider,
                                         q50.a_2<DeviceMemoryInfo> settingsProvider,
                                         q50.a_2<AppContextHolder> appContextHolderProvider,
                                         q50.a_2<LocalContentManager> localContentManagerProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.gridSizeResolverProvider = gridSizeResolverProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.baseActivityUtilsProvider = baseActivityUtilsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.flashbacksHelperProvider = flashbacksHelperProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.fileContentMapperProvider = fileContentMapperProvider;
        this.coroutinesProvider = coroutinesProvider;
        this.thumbnailServiceProvider = thumbnailServiceProvider;
        this.settingsProvider = settingsProvider;
        this.appContextHolderProvider = appContextHolderProvider;
        this.localContentManagerProvider = localContentManagerProvider;
    }

    @Override
    public final Object get() {
        // Every provider is resolved here except the thumbnail cache provider, which is passed
        // unresolved because the binder constructor takes the provider itself.
        DescriptionItemBinder instance = new DescriptionItemBinder(
                contextProvider.get(), loggerProvider.get(),
                apiConfigManagerProvider.get(), thumbnailCacheProvider,
                gridSizeResolverProvider.get(), resourceHelperProvider.get(),
                baseActivityUtilsProvider.get(), dateFormatterProvider.get(),
                flashbacksHelperProvider.get(), imageLoaderProvider.get(),
                thumbnailLoaderProvider.get(), fileContentMapperProvider.get(),
                coroutinesProvider.get(), thumbnailServiceProvider.get(),
                settingsProvider.get(), appContextHolderProvider.get());
        // LocalContentManager is set as a field after construction, so a binder created directly
        // through its constructor has it null until assigned. bindPicture and bindMovie pass it to
        // UploadStatusViewHelper.
        instance.localContentManager = localContentManagerProvider.get();
        return instance;
    }
}
