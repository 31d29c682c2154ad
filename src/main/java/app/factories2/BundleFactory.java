package app.factories2;

import n50.d_2;

import app.music.MusicArtLoader;
import app.prefs2.SlideshowMediaIdsStore;
import evnevia.EvneViaView;

/**
 * Each call to get builds a new MyMusicTrackController from whatever the three providers return at
 * that moment; nothing is cached, so a caller needing one shared controller must keep its own
 * reference.
 */
public final class BundleFactory implements d_2 {
    private final q50.a_2<EvneViaView> evneViaProvider;
    private final q50.a_2<MusicArtLoader> musicArtLoaderProvider;
    private final q50.a_2<SlideshowMediaIdsStore> slideshowMediaIdsStoreProvider;

    public BundleFactory(q50.a_2<EvneViaView> evneViaProvider, q50.a_2<MusicArtLoader> musicArtLoaderProvider, q50.a_2<SlideshowMediaIdsStore> slideshowMediaIdsStoreProvider) {
        this.evneViaProvider = evneViaProvider;
        this.musicArtLoaderProvider = musicArtLoaderProvider;
        this.slideshowMediaIdsStoreProvider = slideshowMediaIdsStoreProvider;
    }

    @Override
    public final Object get() {
        EvneViaView evneViaView = this.evneViaProvider.get();
        MusicArtLoader musicArtLoader = this.musicArtLoaderProvider.get();
        SlideshowMediaIdsStore slideshowMediaIdsStore = this.slideshowMediaIdsStoreProvider.get();
        MyMusicTrackController myMusicTrackController = new MyMusicTrackController(evneViaView, musicArtLoader, slideshowMediaIdsStore);
        return myMusicTrackController;
    }
}
