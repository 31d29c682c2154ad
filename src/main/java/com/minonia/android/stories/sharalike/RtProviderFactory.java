package com.minonia.android.stories.sharalike;

import app.highlights2.BitmapImageReader;

import java.util.Objects;

import n50.d_2;
import q50.a_2;

/**
 * Factory Class used for injection of BitmapImageReader
 */
public final class RtProviderFactory implements d_2 {

    private final SharalikeModule sharalikeModule;

    private final a_2<BitmapImageReader> provider;

    public RtProviderFactory(SharalikeModule sharalikeModule, a_2<BitmapImageReader> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        BitmapImageReader imageReader = provider.get();
        Objects.requireNonNull(sharalikeModule);
        // Returns the provided BitmapImageReader unchanged; null is rejected here with the
        // provider contract message.
        Objects.requireNonNull(imageReader, "Cannot return null from a non-@Nullable @Provides method");
        return imageReader;
    }
}
