/*
 * Builds a new FileItemDecoratorComposable on each get() call; the constructor only stores the
 * ClockProvider supplier, which get() resolves and passes to the new instance.
 */
package com.minonia.android.features.uxrefreshia.decorators;

import com.minonia.android.util.ClockProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileItemDecoratorComposableProvider implements Factory {
    private final Provider<ClockProvider> imageLoaderProvider;

    public FileItemDecoratorComposableProvider(Provider<ClockProvider> imageLoaderProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    @Override
    public final Object get() {
        return new FileItemDecoratorComposable(imageLoaderProvider.get());
    }
}
