/*
 * Passes through the Sharalike from its provider, with null checks on the module and on the
 * returned instance.
 */
package com.minonia.android.stories.sharalike;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of Sharalike
 */
public final class SharalikeServiceFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<Sharalike> provider;

    public SharalikeServiceFactory(SharalikeModule sharalikeModule, Provider<Sharalike> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    /**
     * Whether calls share one Sharalike depends on the provider; SharalikeFactory, by contrast,
     * creates a new one on every get().
     */
    @Override
    public final Object get() {
        Sharalike sharalike = provider.get();
        Objects.requireNonNull(sharalikeModule);
        Objects.requireNonNull(sharalike, "Cannot return null from a non-@Nullable @Provides method");
        return sharalike;
    }
}
