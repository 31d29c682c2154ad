/*
 * Creates ValueLoadTask instances, supplying the thread utilities, thumbnail creator and logger
 * from providers on each create call and taking the cache store, active request set, request and
 * cache directory from the caller. Providers are checked once at construction, and each provided
 * value is checked again on every create.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ThumbnailRequest;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Provider;

import java.util.Set;

public final class ValueLoadTaskFactory {
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<LocalThumbnailCreator> bitmapCreatorProvider;
    private final Provider<Logger> loggerProvider;

    public ValueLoadTaskFactory(Provider<ThreadUtils> threadUtilsProvider, Provider<LocalThumbnailCreator> bitmapCreatorProvider, Provider<Logger> loggerProvider) {
        this.threadUtilsProvider = checkNotNull(threadUtilsProvider, 1);
        this.bitmapCreatorProvider = checkNotNull(bitmapCreatorProvider, 2);
        this.loggerProvider = checkNotNull(loggerProvider, 3);
    }

    /**
     * The index is the argument's position in the ValueLoadTask constructor, from 1 to 7, so a
     * message naming index 5 points at activeRequests.
     */
    private static <T> T checkNotNull(T obj, int index) {
        if (obj == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "+index);
        } else {
            return obj;
        }
    }

    public ValueLoadTask create(ThumbnailLocalFileDao cacheStore, Set<ThumbnailRequest> activeRequests, ThumbnailRequest request, String cacheDir) {
        ThreadUtils threadUtils = this.threadUtilsProvider.get();
        checkNotNull(threadUtils, 1);
        LocalThumbnailCreator bitmapCreator = this.bitmapCreatorProvider.get();
        checkNotNull(bitmapCreator, 2);
        Logger logger = this.loggerProvider.get();
        checkNotNull(logger, 3);
        // cacheStore and request, positions 4 and 6, are not checked and may pass through as null.
        checkNotNull(activeRequests, 5);
        checkNotNull(cacheDir, 7);
        return new ValueLoadTask(threadUtils, bitmapCreator, logger, cacheStore, activeRequests, request, cacheDir);
    }
}
