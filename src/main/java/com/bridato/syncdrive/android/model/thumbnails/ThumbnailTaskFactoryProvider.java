/*
 * Returns a new ThumbnailTaskFactory on each get(), as a Dagger factory. Both providers are handed
 * over unresolved, so they are resolved only when that factory's create() runs.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailTaskFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader> requestProvider;

    public ThumbnailTaskFactoryProvider(Provider<Logger> loggerProvider, Provider<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader> requestProvider) {
        this.loggerProvider = loggerProvider;
        this.requestProvider = requestProvider;
    }

    @Override
    public final Object get() {
        // The ThumbnailTaskFactory constructor throws NullPointerException if either provider
        // field is null.
        return new ThumbnailTaskFactory(loggerProvider, requestProvider);
    }
}
