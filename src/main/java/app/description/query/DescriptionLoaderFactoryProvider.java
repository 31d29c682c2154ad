/*
 * Dagger factory that returns a new DescriptionLoaderFactory on each get call, passing its three
 * providers through unresolved.
 */
package app.description.query;

import app.feature.Placeholder;

import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DescriptionLoaderFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<Placeholder> handlerProvider;
    private final Provider<PlayNowStore> dataEndPointProvider;

    public DescriptionLoaderFactoryProvider(Provider<Logger> loggerProvider, Provider<Placeholder> handlerProvider, Provider<PlayNowStore> dataEndPointProvider) {
        this.loggerProvider = loggerProvider;
        this.handlerProvider = handlerProvider;
        this.dataEndPointProvider = dataEndPointProvider;
    }

    @Override
    public final Object get() {
        // Handing over providers rather than values defers resolution: the new factory null-checks
        // these providers at once but calls get on the logger and scheduler only inside create.
        return new DescriptionLoaderFactory(this.loggerProvider, this.handlerProvider, this.dataEndPointProvider);
    }
}
