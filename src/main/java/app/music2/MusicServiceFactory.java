/*
 * Dagger factory that builds a new RemoveAndContinueHandler on each get(). It passes the handler a
 * PlayNowStore and a Logger, both taken from their providers at call time. The field named
 * executorProvider supplies the Logger.
 */
package app.music2;

import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicServiceFactory implements Factory {
    private final Provider<PlayNowStore> musicProvider;
    private final Provider<Logger> executorProvider;

    public MusicServiceFactory(final Provider<PlayNowStore> musicProvider,
                               final Provider<Logger> executorProvider) {
        this.musicProvider = musicProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public Object get() {
        final PlayNowStore musicStore = musicProvider.get();
        final Logger executor = executorProvider.get();
        return new RemoveAndContinueHandler(musicStore, executor);
    }
}
