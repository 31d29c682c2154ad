package app.music3;

import hn.SpotifyMusicView;

import app.prirotix.EvneViaWireframe;

public final class LinksFactory implements n50.d_2<EvneViaPresenter> {
    private final q50.a_2<SpotifyMusicView> hnProvider;
    private final q50.a_2<EvneViaWireframe> isProvider;

    public LinksFactory(q50.a_2<SpotifyMusicView> hnProvider,
                        q50.a_2<EvneViaWireframe> isProvider) {
        this.hnProvider = hnProvider;
        this.isProvider = isProvider;
    }

    @Override
    public EvneViaPresenter get() {
        // Calls get() on both fields on every call, in constructor order (view, then wireframe).
        // Nothing is cached here.
        return new EvneViaPresenter(hnProvider.get(), isProvider.get());
    }
}
