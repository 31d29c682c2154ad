package com.minonia.android.features.uxrefreshia.decorators;

import com.minonia.android.util.ClockProvider;

import n50.d_2;

import q50.a_2;

public final class FileItemDecoratorComposableProvider implements d_2 {
    private final a_2<ClockProvider> imageLoaderProvider;

    public FileItemDecoratorComposableProvider(a_2<ClockProvider> imageLoaderProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    /**
     * Resolves imageLoaderProvider on every call and wraps the result in a new
     * FileItemDecoratorComposable.
     */
    @Override
    public final Object get() {
        return new FileItemDecoratorComposable(imageLoaderProvider.get());
    }
}
