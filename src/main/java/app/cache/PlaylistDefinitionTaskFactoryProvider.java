/*
 * Supplies a new PlaylistDefinitionTaskFactory each time get() is called, wired with the same
 * three providers.
 */
package app.cache;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import playlistapi.PlaylistDefinitionDataSource;
import app.feature.Placeholder;

import javax.inject.Provider;

public final class PlaylistDefinitionTaskFactoryProvider implements Factory {
    private final Provider<Logger> clientProvider;
    private final Provider<Placeholder> taskContextProvider;
    private final Provider<PlaylistDefinitionDataSource> serviceProvider;

    public PlaylistDefinitionTaskFactoryProvider(Provider<Logger> provider, Provider<Placeholder> provider2, Provider<PlaylistDefinitionDataSource> provider3) {
        this.clientProvider = provider;
        this.taskContextProvider = provider2;
        this.serviceProvider = provider3;
    }

    @Override
    public final PlaylistDefinitionTaskFactory get() {
        // The factory's constructor rejects null providers, so a missing binding surfaces here as
        // a NullPointerException.
        return new PlaylistDefinitionTaskFactory(this.clientProvider, this.taskContextProvider, this.serviceProvider);
    }
}
