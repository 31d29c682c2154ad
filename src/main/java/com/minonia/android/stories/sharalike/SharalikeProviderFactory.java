package com.minonia.android.stories.sharalike;

import java.util.Objects;

import n50.d_2;
import q50.a_2;
import storiesapi.SharalikeProvider;

/**
 * Factory Class used for injection of SharalikeProvider
 */
public final class SharalikeProviderFactory implements d_2 {

    private final SharalikeModule sharalikeModule;

    private final a_2<SharalikeProvider> provider;

    public SharalikeProviderFactory(SharalikeModule sharalikeModule, a_2<SharalikeProvider> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        SharalikeProvider sharalikeProvider = provider.get();
        // The module is checked before the provided value, so a null module is reported first.
        Objects.requireNonNull(sharalikeModule);
        // Passes the provided SharalikeProvider through unchanged, rejecting null.
        Objects.requireNonNull(sharalikeProvider, "Cannot return null from a non-@Nullable @Provides method");
        return sharalikeProvider;
    }
}
