/*
 * Builds a new ContentHasher on every get() call, taking the stream factory, logger and media file
 * accessor from their providers in constructor order.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import app.files2.MediaFileAccess;
import streams.CustomFileInputStreamFactory;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentHasherFactory implements Factory {
    private final Provider<CustomFileInputStreamFactory> accountStoreProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<MediaFileAccess> fileAccessorProvider;

    public ContentHasherFactory(Provider<CustomFileInputStreamFactory> accountStoreProvider, Provider<Logger> loggerProvider, Provider<MediaFileAccess> fileAccessorProvider) {
        this.accountStoreProvider = accountStoreProvider;
        this.loggerProvider = loggerProvider;
        this.fileAccessorProvider = fileAccessorProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call asks all three providers again and returns a distinct
        // instance.
        return new ContentHasher(
            accountStoreProvider.get(), loggerProvider.get(), fileAccessorProvider.get());
    }

}
