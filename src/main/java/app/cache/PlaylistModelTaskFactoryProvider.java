/*
 * Supplies a new PlaylistModelTaskFactory each time get() is called, wired with the same three
 * providers.
 */
package app.cache;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import playlistapi.PlaylistDefinitionRemote;
import app.feature.Placeholder;

import javax.inject.Provider;

public final class PlaylistModelTaskFactoryProvider implements Factory {
    private final Provider<Logger> clientProvider;
    private final Provider<Placeholder> taskContextProvider;
    private final Provider<PlaylistDefinitionRemote> serviceProvider;

    public PlaylistModelTaskFactoryProvider(Provider<Logger> provider, Provider<Placeholder> provider2, Provider<PlaylistDefinitionRemote> provider3) {
        this.clientProvider = provider;
        this.taskContextProvider = provider2;
        this.serviceProvider = provider3;
    }

    @Override
    public final PlaylistModelTaskFactory get() {
        // The factory's constructor rejects null providers, so a missing binding surfaces here as
        // a NullPointerException.
        return new PlaylistModelTaskFactory(this.clientProvider, this.taskContextProvider, this.serviceProvider);
    }
}
