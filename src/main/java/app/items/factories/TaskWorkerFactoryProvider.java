/*
 * Builds a TaskWorkerFactory from a logger and a BackgroundTaskFactory, asking both providers
 * again on each get().
 */
package app.items.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.minonia.android.util.Logger;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast the result.
 */
public final class TaskWorkerFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<BackgroundTaskFactory> itemCacheProvider;

    public TaskWorkerFactoryProvider(Provider<Logger> provider, Provider<BackgroundTaskFactory> provider2) {
        this.loggerProvider = provider;
        this.itemCacheProvider = provider2;
    }

    @Override
    public final Object get() {
        // Each call returns a new TaskWorkerFactory built from the logger and item cache.
        return new TaskWorkerFactory(loggerProvider.get(), itemCacheProvider.get());
    }
}
