/*
 * Dagger factory that builds a DescriptionItemBinder from seventeen injected providers. Each call
 * to get resolves the providers and builds a new binder, so nothing is shared between calls except
 * what the providers return. After construction, get writes the local content manager straight
 * into the binder's package-private field, which is why that dependency is missing from the
 * constructor's parameters.
 */
package app.thumbnails;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.CoroutinesUtils;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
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

public final class DescriptionItemBinder_Factory implements dagger.internal.Factory {
    /**
     * Each field holds the provider for the constructor argument of the same position; only the
     * local content manager provider feeds a field instead of a parameter.
     */
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<SncConfigManager> apiConfigManagerProvider;

    /**
     * Passed to the binder as a provider, not resolved, so the binder decides when the cache
     * manager is fetched.
     */
    private final javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider;

    private final javax.inject.Provider<GridSizeResolver> gridSizeResolverProvider;

    private final javax.inject.Provider<ResourceHelper> resourceHelperProvider;

    private final javax.inject.Provider<ActivityHelper> baseActivityUtilsProvider;

    private final javax.inject.Provider<DataConverter> dateFormatterProvider;

    private final javax.inject.Provider<HeroImageLoader> flashbacksHelperProvider;

    private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

    private final javax.inject.Provider<AlbumArtCache> thumbnailLoaderProvider;

    private final javax.inject.Provider<FileContentMapper> fileContentMapperProvider;

    private final javax.inject.Provider<CoroutinesUtils> coroutinesProvider;

    private final javax.inject.Provider<ThumbnailLoader> thumbnailServiceProvider;

    private final javax.inject.Provider<DeviceMemoryInfo> settingsProvider;

    private final javax.inject.Provider<AppContextHolder> appContextHolderProvider;

    /**
     * Used only after the binder is constructed, for field injection.
     */
    private final javax.inject.Provider<LocalContentManager> localContentManagerProvider;

    public DescriptionItemBinder_Factory(javax.inject.Provider<Context> contextProvider,
                                         javax.inject.Provider<Logger> loggerProvider, javax.inject.Provider<SncConfigManager> apiConfigManagerProvider,
                                         javax.inject.Provider<ThumbnailCacheManager> thumbnailCacheProvider,
                                         javax.inject.Provider<GridSizeResolver> gridSizeResolverProvider, javax.inject.Provider<ResourceHelper> resourceHelperProvider,
                                         javax.inject.Provider<ActivityHelper> baseActivityUtilsProvider,
                                         javax.inject.Provider<DataConverter> dateFormatterProvider,
                                         javax.inject.Provider<HeroImageLoader> flashbacksHelperProvider,
                                         javax.inject.Provider<ImageLoader> imageLoaderProvider, javax.inject.Provider<AlbumArtCache> thumbnailLoaderProvider,
                                         javax.inject.Provider<FileContentMapper> fileContentMapperProvider,
                                         javax.inject.Provider<CoroutinesUtils> coroutinesProvider,
                                         javax.inject.Provider<ThumbnailLoader> thumbnailServiceProvider,
                                         javax.inject.Provider<DeviceMemoryInfo> settingsProvider,
                                         javax.inject.Provider<AppContextHolder> appContextHolderProvider,
                                         javax.inject.Provider<LocalContentManager> localContentManagerProvider) {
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

    /**
     * Argument order must match the binder constructor exactly, since several parameters differ
     * only by their provider's type. The thumbnail cache provider is handed over unresolved; every
     * other constructor argument is fetched here.
     */
    @Override
    public final Object get() {
        DescriptionItemBinder instance = new DescriptionItemBinder(
                contextProvider.get(), loggerProvider.get(),
                apiConfigManagerProvider.get(), thumbnailCacheProvider,
                gridSizeResolverProvider.get(), resourceHelperProvider.get(),
                baseActivityUtilsProvider.get(), dateFormatterProvider.get(),
                flashbacksHelperProvider.get(), imageLoaderProvider.get(),
                thumbnailLoaderProvider.get(), fileContentMapperProvider.get(),
                coroutinesProvider.get(), thumbnailServiceProvider.get(),
                settingsProvider.get(), appContextHolderProvider.get());
        // Set after construction, so the binder constructor cannot use the local content manager.
        instance.localContentManager = localContentManagerProvider.get();
        return instance;
    }
}
