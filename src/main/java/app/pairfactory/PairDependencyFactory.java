/*
 * Dagger factory that creates an EvneViaPresenter from a view and a wireframe. Each get call asks
 * both providers again and returns a new presenter, so the factory keeps no instance between
 * calls.
 */
package app.pairfactory;

import app.prirotix.EvneViaWireframe;
import evnevia.EvneViaView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairDependencyFactory implements Factory {

    private final Provider<EvneViaView> viewProvider;
    private final Provider<EvneViaWireframe> wireframeProvider;

    public PairDependencyFactory(final Provider<EvneViaView> view,
                                       final Provider<EvneViaWireframe> wireframe) {
        this.viewProvider = view;
        this.wireframeProvider = wireframe;
    }

    @Override
    public EvneViaPresenter get() {
        return new EvneViaPresenter(viewProvider.get(), wireframeProvider.get());
    }
}
