/*
 * Creates this package's ThumbnailLoader from a Logger and the thumbnail manager's
 * ThumbnailLoader; the two share a simple name but are different types. Null checks run twice. The
 * providers are checked when the factory is built, and the resolved values are checked in
 * create().
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.android.util.Logger;
import javax.inject.Provider;

public final class ThumbnailTaskFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader> requestProvider;

    public ThumbnailTaskFactory(Provider<Logger> loggerProvider, Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader> requestProvider) {
        Provider<Logger> logger = checkNotNull(loggerProvider, 1);
        this.loggerProvider = logger;
        Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader> requestLoader = checkNotNull(requestProvider, 2);
        this.requestProvider = requestLoader;
    }

    /**
     * Throws NullPointerException naming the 1-based argument position; index is used only in the
     * message.
     */
    private static <T> T checkNotNull(T value, int index) {
        if (value == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return value;
    }

    /**
     * Resolves both providers on every call. A null from either provider throws before the loader
     * is constructed.
     */
    public final ThumbnailLoader create() {
        Logger logger = this.loggerProvider.get();
        checkNotNull(logger, 1);
        com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader handler = this.requestProvider.get();
        checkNotNull(handler, 2);
        return new ThumbnailLoader(logger, handler);
    }
}
