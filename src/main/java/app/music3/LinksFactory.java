/*
 * Creates a new EvneViaPresenter on each get() call. It resolves the SpotifyMusicView and
 * EvneViaWireframe providers at that moment and passes them to the presenter constructor in that
 * order.
 */
package app.music3;

import hn.SpotifyMusicView;

import app.prirotix.EvneViaWireframe;

public final class LinksFactory implements dagger.internal.Factory<EvneViaPresenter> {
    private final javax.inject.Provider<SpotifyMusicView> hnProvider;
    private final javax.inject.Provider<EvneViaWireframe> isProvider;

    public LinksFactory(javax.inject.Provider<SpotifyMusicView> hnProvider,
                        javax.inject.Provider<EvneViaWireframe> isProvider) {
        this.hnProvider = hnProvider;
        this.isProvider = isProvider;
    }

    @Override
    public EvneViaPresenter get() {
        return new EvneViaPresenter(hnProvider.get(), isProvider.get());
    }
}
