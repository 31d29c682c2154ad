/*
 * Dagger factory that, on each get call, resolves its three providers and builds a new
 * MyMusicTrackController from them, in the order view, art loader, media id store.
 */
package app.factories2;

import dagger.internal.Factory;

import app.music.MusicArtLoader;
import app.prefs2.SlideshowMediaIdsStore;
import evnevia.EvneViaView;

public final class BundleFactory implements Factory {
    private final javax.inject.Provider<EvneViaView> evneViaProvider;
    private final javax.inject.Provider<MusicArtLoader> musicArtLoaderProvider;
    private final javax.inject.Provider<SlideshowMediaIdsStore> slideshowMediaIdsStoreProvider;

    public BundleFactory(javax.inject.Provider<EvneViaView> evneViaProvider, javax.inject.Provider<MusicArtLoader> musicArtLoaderProvider, javax.inject.Provider<SlideshowMediaIdsStore> slideshowMediaIdsStoreProvider) {
        this.evneViaProvider = evneViaProvider;
        this.musicArtLoaderProvider = musicArtLoaderProvider;
        this.slideshowMediaIdsStoreProvider = slideshowMediaIdsStoreProvider;
    }

    /**
     * Returns Object because the raw Factory type is implemented. Nothing is cached, so every call
     * calls get on each provider again and yields a distinct controller.
     */
    @Override
    public final Object get() {
        EvneViaView evneViaView = this.evneViaProvider.get();
        MusicArtLoader musicArtLoader = this.musicArtLoaderProvider.get();
        SlideshowMediaIdsStore slideshowMediaIdsStore = this.slideshowMediaIdsStoreProvider.get();
        MyMusicTrackController myMusicTrackController = new MyMusicTrackController(evneViaView, musicArtLoader, slideshowMediaIdsStore);
        return myMusicTrackController;
    }
}
