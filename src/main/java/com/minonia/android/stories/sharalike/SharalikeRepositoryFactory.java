/*
 * Binds the value of a StoriesManagerImpl provider, unchanged, as this factory's result; no
 * repository object is built here.
 */
package com.minonia.android.stories.sharalike;

import java.util.Objects;


import javax.inject.Provider;

/**
 * Factory Class used for injection of StoriesManagerImpl
 */
public final class SharalikeRepositoryFactory implements dagger.internal.Factory {

    private final SharalikeModule sharalikeModule;

    private final Provider<StoriesManagerImpl> provider;

    public SharalikeRepositoryFactory(SharalikeModule sharalikeModule, Provider<StoriesManagerImpl> provider) {
        this.sharalikeModule = sharalikeModule;
        this.provider = provider;
    }

    /**
     * Fetches the manager, checks the module and then the manager for null, and returns the same
     * object the provider gave.
     */
    @Override
    public final Object get() {
        StoriesManagerImpl storiesManager = provider.get();
        Objects.requireNonNull(sharalikeModule);
        Objects.requireNonNull(storiesManager, "Cannot return null from a non-@Nullable @Provides method");
        return storiesManager;
    }
}
