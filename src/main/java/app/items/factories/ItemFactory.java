package app.items.factories;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.minonia.android.util.Logger;

public final class ItemFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<BackgroundTaskFactory> itemCacheProvider;

    public ItemFactory(Provider<Logger> provider, Provider<BackgroundTaskFactory> provider2) {
        this.loggerProvider = provider;
        this.itemCacheProvider = provider2;
    }

    @Override
    public final Object get() {
        // Despite the name, each call returns a new TaskWorkerFactory built from the logger and
        // item cache.
        return new TaskWorkerFactory(loggerProvider.get(), itemCacheProvider.get());
    }
}
