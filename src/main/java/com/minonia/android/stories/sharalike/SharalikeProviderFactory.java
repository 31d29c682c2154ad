/*
 * Forwards the SharalikeProvider from its provider to the graph, checking both the module and the
 * result for null.
 */
package com.minonia.android.stories.sharalike;

import java.util.Objects;


import javax.inject.Provider;
import storiesapi.SharalikeProvider;

/**
 * Factory Class used for injection of SharalikeProvider
 */
public final class SharalikeProviderFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<SharalikeProvider> provider;

    public SharalikeProviderFactory(SharalikeModule sharalikeModule, Provider<SharalikeProvider> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    /**
     * The provider is called first and the module is checked second. A null result throws
     * NullPointerException with the standard Dagger message, and nothing is cached between calls.
     */
    @Override
    public final Object get() {
        SharalikeProvider sharalikeProvider = provider.get();
        Objects.requireNonNull(sharalikeModule);
        Objects.requireNonNull(sharalikeProvider, "Cannot return null from a non-@Nullable @Provides method");
        return sharalikeProvider;
    }
}
