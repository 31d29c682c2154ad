/*
 * Dagger factory for LocalContentDescriptionBinder, holding seventeen providers. get() resolves
 * fifteen of them for the constructor, passes the ThumbnailCacheManager provider unresolved, and
 * builds a new binder on each call. LocalContentManager is not a constructor argument: it is
 * resolved afterwards and stored in the binder's localContentManager field. As in
 * DescriptionBinder_Factory, field names don't follow the types they hold, so the parameter types
 * decide the mapping.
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
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import apiconfig.DeviceMemoryInfo;
import apiconfig.SncConfigManager;
import app.bitmap.AppContextHolder;
import app.gallery.AlbumArtCache;
import app.image.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalContentDescriptionBinder_Factory implements Factory {
    
    private final Provider<Context> contextProvider;
    
    /**
     * Supplies the AppContextHolder.
     */
    private final Provider<AppContextHolder> eventProvider;
    
    /**
     * Supplies the AlbumArtCache.
     */
    private final Provider<AlbumArtCache> localContentHelperProvider;
    
    private final Provider<LocalContentManager> localContentManagerProvider;
    
    private final Provider<DataConverter> formatterProvider;
    
    private final Provider<CoroutinesUtils> coroutinesProvider;
    
    /**
     * Supplies the HeroImageLoader.
     */
    private final Provider<HeroImageLoader> flashbacksProvider;
    
    /**
     * Supplies the DeviceMemoryInfo.
     */
    private final Provider<DeviceMemoryInfo> hostProvider;
    
    private final Provider<ImageLoader> displayProvider;
    
    private final Provider<SncConfigManager> configProvider;
    
    private final Provider<FileContentMapper> contentMapperProvider;
    
    /**
     * Supplies the Logger.
     */
    private final Provider<Logger> resourceHelperProvider;
    
    /**
     * Supplies the GridSizeResolver; the CoroutinesUtils instance comes from coroutinesProvider
     * instead.
     */
    private final Provider<GridSizeResolver> coroutineUtilsProvider;
    
    private final Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    
    private final Provider<ActivityHelper> listModeProvider;
    
    private final Provider<ThumbnailLoader> thumbnailRequestProvider;
    
    /**
     * Supplies the ResourceHelper.
     */
    private final Provider<ResourceHelper> viewSettingsProvider;
    
    /**
     * The parameter order here differs from the binder constructor's; get() picks each value by
     * field, not by position.
     */
    public LocalContentDescriptionBinder_Factory(Provider<Context> contextProvider, Provider<Logger> resourceHelperProvider, Provider<SncConfigManager> configProvider, Provider<ThumbnailCacheManager> thumbnailCacheProvider, Provider<GridSizeResolver> coroutineUtilsProvider, Provider<ResourceHelper> viewSettingsProvider, Provider<ActivityHelper> listModeProvider, Provider<DataConverter> formatterProvider, Provider<HeroImageLoader> flashbacksProvider, Provider<ImageLoader> displayProvider, Provider<AlbumArtCache> localContentHelperProvider, Provider<FileContentMapper> contentMapperProvider, Provider<CoroutinesUtils> coroutinesProvider, Provider<ThumbnailLoader> thumbnailRequestProvider, Provider<DeviceMemoryInfo> hostProvider, Provider<AppContextHolder> eventProvider, Provider<LocalContentManager> localContentManagerProvider) {
        this.contextProvider = contextProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.configProvider = configProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.coroutineUtilsProvider = coroutineUtilsProvider;
        this.viewSettingsProvider = viewSettingsProvider;
        this.listModeProvider = listModeProvider;
        this.formatterProvider = formatterProvider;
        this.flashbacksProvider = flashbacksProvider;
        this.displayProvider = displayProvider;
        this.localContentHelperProvider = localContentHelperProvider;
        this.contentMapperProvider = contentMapperProvider;
        this.coroutinesProvider = coroutinesProvider;
        this.thumbnailRequestProvider = thumbnailRequestProvider;
        this.hostProvider = hostProvider;
        this.eventProvider = eventProvider;
        this.localContentManagerProvider = localContentManagerProvider;
    }
    
    @Override
    public final Object get() {
        // The local variable is declared as BaseLocalContentDescriptionBinder, the type on which
        // localContentManager is then assigned.
        BaseLocalContentDescriptionBinder binder = new LocalContentDescriptionBinder(this.contextProvider.get(), this.resourceHelperProvider.get(), this.configProvider.get(), this.thumbnailCacheProvider, this.coroutineUtilsProvider.get(), this.viewSettingsProvider.get(), this.listModeProvider.get(), this.formatterProvider.get(), this.flashbacksProvider.get(), this.displayProvider.get(), this.localContentHelperProvider.get(), this.contentMapperProvider.get(), this.coroutinesProvider.get(), this.thumbnailRequestProvider.get(), this.hostProvider.get(), this.eventProvider.get());
        // Assigned only after the constructor returns, so the binder's constructor can't see this
        // value.
        binder.localContentManager = this.localContentManagerProvider.get();
        return binder;
    }
}
