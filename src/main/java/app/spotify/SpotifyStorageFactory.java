package app.spotify;

import app.music.MusicArtLoader;

import com.minonia.android.music.provider.spotify.storage.SpotifyStorageManager;

import hn.SpotifyMusicView;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() builds a new SpotifyMusicModelImpl. The three providers are resolved eagerly, in
 * constructor order, so one that throws aborts the whole construction.
 */
public final class SpotifyStorageFactory implements Factory {
    private final Provider<SpotifyMusicView> storeProvider;
    private final Provider<MusicArtLoader> esProvider;
    private final Provider<SpotifyStorageManager> spotifyStorageProvider;

    public SpotifyStorageFactory(Provider<SpotifyMusicView> provider, Provider<MusicArtLoader> provider2, Provider<SpotifyStorageManager> provider3) {
        this.storeProvider = provider;
        this.esProvider = provider2;
        this.spotifyStorageProvider = provider3;
    }

    @Override
    public final Object get() {
        return new SpotifyMusicModelImpl(
                this.storeProvider.get(),
                this.esProvider.get(),
                this.spotifyStorageProvider.get());
    }
}
