package app.music2;

import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

/**
 * Creates a new RemoveAndContinueHandler on each get(). The second provider supplies a Logger,
 * despite the field name "executorProvider".
 */
public final class MusicServiceFactory implements d_2 {
    private final a_2<PlayNowStore> musicProvider;
    private final a_2<Logger> executorProvider;

    public MusicServiceFactory(final a_2<PlayNowStore> musicProvider,
                               final a_2<Logger> executorProvider) {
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
