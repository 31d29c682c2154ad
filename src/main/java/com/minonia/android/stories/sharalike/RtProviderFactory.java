/*
 * Passes a BitmapImageReader from its provider through to the graph, adding only null checks.
 */
package com.minonia.android.stories.sharalike;

import app.highlights2.BitmapImageReader;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of BitmapImageReader
 */
public final class RtProviderFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<BitmapImageReader> provider;

    public RtProviderFactory(SharalikeModule sharalikeModule, Provider<BitmapImageReader> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    /**
     * The reader is fetched before the module check, so the provider runs even when the module is
     * null; a null reader throws with the Dagger-style message.
     */
    @Override
    public final Object get() {
        BitmapImageReader imageReader = provider.get();
        Objects.requireNonNull(sharalikeModule);
        Objects.requireNonNull(imageReader, "Cannot return null from a non-@Nullable @Provides method");
        return imageReader;
    }
}
