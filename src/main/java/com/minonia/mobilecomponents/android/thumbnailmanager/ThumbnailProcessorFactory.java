package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.Context;

import app.image.ImageLoader;
import app.session2.SessionInfo;
import com.minonia.android.util.Logger;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.util.Log;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import hardware.DeviceInfo;

/**
 * get() produces a new ThumbnailLoader from thirteen providers, each resolved at call time.
 */
public final class ThumbnailProcessorFactory implements n50.d_2 {

    private final q50.a_2<ThumbnailRetryHash> retryHashProvider;
    private final q50.a_2<LocalThumbnailCreator> requestProvider;
    private final q50.a_2<ThumbnailRequestBuilder> fileMapperProvider;
    private final q50.a_2<SessionInfo> preferencesProvider;
    private final q50.a_2<LinkBuilder> linkBuilderProvider;
    private final q50.a_2<ThumbnailCacheManager> cacheManagerProvider;
    private final q50.a_2<ThumbnailLocalFileDao> retryProvider;
    private final q50.a_2<Logger> logProvider;
    /**
     * This is the salt Log type, kept separate from the Logger provider above.
     */
    private final q50.a_2<Log> saltLogProvider;
    private final q50.a_2<ImageLoader> dispatcherProvider;
    private final q50.a_2<FileContentMapper> mapperProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<DeviceInfo> deviceInfoProvider;

    /**
     * The parameter order here differs from the field declaration order; only the argument order
     * in get() has to match the ThumbnailLoader constructor.
     */
    public ThumbnailProcessorFactory(q50.a_2<SessionInfo> preferencesProvider,
                                     q50.a_2<ThumbnailCacheManager> cacheManagerProvider,
                                     q50.a_2<ThumbnailLocalFileDao> retryProvider,
                                     q50.a_2<Logger> logProvider, q50.a_2<ImageLoader> dispatcherProvider,
                                     q50.a_2<Context> contextProvider,
                                     q50.a_2<DeviceInfo> deviceInfoProvider,
                                     q50.a_2<LocalThumbnailCreator> requestProvider,
                                     q50.a_2<ThumbnailRequestBuilder> fileMapperProvider,
                                     q50.a_2<Log> saltLogProvider,
                                     q50.a_2<FileContentMapper> mapperProvider,
                                     q50.a_2<ThumbnailRetryHash> retryHashProvider,
                                     q50.a_2<LinkBuilder> linkBuilderProvider) {
        this.preferencesProvider = preferencesProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.retryProvider = retryProvider;
        this.logProvider = logProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.requestProvider = requestProvider;
        this.fileMapperProvider = fileMapperProvider;
        this.saltLogProvider = saltLogProvider;
        this.mapperProvider = mapperProvider;
        this.retryHashProvider = retryHashProvider;
        this.linkBuilderProvider = linkBuilderProvider;
    }

    @Override
    public final Object get() {
        // Keep these in ThumbnailLoader's parameter order. Check types when reordering:
        // retryProvider holds a ThumbnailLocalFileDao, requestProvider a LocalThumbnailCreator,
        // fileMapperProvider a ThumbnailRequestBuilder.
        return new ThumbnailLoader(
                preferencesProvider.get(),
                cacheManagerProvider.get(),
                retryProvider.get(),
                logProvider.get(),
                dispatcherProvider.get(),
                contextProvider.get(),
                deviceInfoProvider.get(),
                requestProvider.get(),
                fileMapperProvider.get(),
                saltLogProvider.get(),
                mapperProvider.get(),
                retryHashProvider.get(),
                linkBuilderProvider.get());
    }
}
