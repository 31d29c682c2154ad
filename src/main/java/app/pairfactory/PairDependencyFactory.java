package app.pairfactory;

import app.prirotix.EvneViaWireframe;
import evnevia.EvneViaView;
import n50.d_2;
import q50.a_2;

public final class PairDependencyFactory implements d_2 {

    private final a_2<EvneViaView> viewProvider;
    private final a_2<EvneViaWireframe> wireframeProvider;

    public PairDependencyFactory(final a_2<EvneViaView> view,
                                       final a_2<EvneViaWireframe> wireframe) {
        this.viewProvider = view;
        this.wireframeProvider = wireframe;
    }

    @Override
    public EvneViaPresenter get() {
        // Each call builds a new presenter from the current view and wireframe.
        return new EvneViaPresenter(viewProvider.get(), wireframeProvider.get());
    }
}
