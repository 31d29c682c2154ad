/*
 * Dagger factory that builds a DescriptionBinder from thirteen injected providers. The constructor
 * only stores the providers. Each get() call resolves twelve of them and constructs a new binder,
 * while the ThumbnailCacheManager provider is handed over unresolved so the binder receives the
 * provider itself. Field names don't follow the types they hold, so the parameter types fix which
 * provider supplies what.
 */
package app.thumbnails;

import android.content.Context;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.util.ResourceHelper;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import apiconfig.SncConfigManager;
import app.bitmap.AppContextHolder;
import app.image.ImageLoader;
import device.DeviceInfoProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DescriptionBinder_Factory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SncConfigManager> configProvider;
    /**
     * Supplies the DeviceInfoProvider.
     */
    private final Provider<DeviceInfoProvider> featureProvider;
    private final Provider<DataConverter> formatterProvider;
    /**
     * Supplies the ImageLoader.
     */
    private final Provider<ImageLoader> displayProvider;
    /**
     * Supplies the AppContextHolder.
     */
    private final Provider<AppContextHolder> eventProvider;
    private final Provider<FileContentMapper> contentMapperProvider;
    /**
     * Supplies the Logger, passed as the binder's second argument.
     */
    private final Provider<Logger> resourceHelperProvider;
    private final Provider<ThumbnailCacheManager> thumbnailCacheProvider;
    /**
     * Supplies the ResourceHelper.
     */
    private final Provider<ResourceHelper> viewSettingsProvider;
    /**
     * Supplies the ActivityHelper, from which the binder reads compact mode once.
     */
    private final Provider<ActivityHelper> listModeProvider;
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<ThumbnailLoader> thumbnailRequestProvider;

    public DescriptionBinder_Factory(Provider<Context> contextProvider, Provider<Logger> resourceHelperProvider, Provider<SncConfigManager> configProvider, Provider<ThumbnailCacheManager> thumbnailCacheProvider, Provider<DataConverter> formatterProvider, Provider<DeviceInfoProvider> featureProvider, Provider<ResourceHelper> viewSettingsProvider, Provider<ActivityHelper> listModeProvider, Provider<WindowManager> windowManagerProvider, Provider<ImageLoader> displayProvider, Provider<FileContentMapper> contentMapperProvider, Provider<ThumbnailLoader> thumbnailRequestProvider, Provider<AppContextHolder> eventProvider) {
        this.contextProvider = contextProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.configProvider = configProvider;
        this.thumbnailCacheProvider = thumbnailCacheProvider;
        this.formatterProvider = formatterProvider;
        this.featureProvider = featureProvider;
        this.viewSettingsProvider = viewSettingsProvider;
        this.listModeProvider = listModeProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.displayProvider = displayProvider;
        this.contentMapperProvider = contentMapperProvider;
        this.thumbnailRequestProvider = thumbnailRequestProvider;
        this.eventProvider = eventProvider;
    }

    /**
     * Values are pulled in the binder constructor's argument order. A new DescriptionBinder is
     * returned on every call, since nothing here caches one.
     */
    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Logger logger = this.resourceHelperProvider.get();
        SncConfigManager configManager = this.configProvider.get();
        // Kept as a Provider and not resolved, matching the binder's
        // Provider<ThumbnailCacheManager> parameter.
        Provider<ThumbnailCacheManager> thumbnailCacheManagerProvider = this.thumbnailCacheProvider;
        DataConverter dataConverter = this.formatterProvider.get();
        DeviceInfoProvider deviceInfoProvider = this.featureProvider.get();
        ResourceHelper resourceHelper = this.viewSettingsProvider.get();
        ActivityHelper activityHelper = this.listModeProvider.get();
        WindowManager windowManager = this.windowManagerProvider.get();
        ImageLoader imageLoader = this.displayProvider.get();
        FileContentMapper fileContentMapper = this.contentMapperProvider.get();
        ThumbnailLoader thumbnailLoader = this.thumbnailRequestProvider.get();
        AppContextHolder appContextHolder = this.eventProvider.get();
        return new DescriptionBinder(context, logger, configManager, thumbnailCacheManagerProvider, dataConverter, deviceInfoProvider, resourceHelper, activityHelper, windowManager, imageLoader, fileContentMapper, thumbnailLoader, appContextHolder);
    }
}
