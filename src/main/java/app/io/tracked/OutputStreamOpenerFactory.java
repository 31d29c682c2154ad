/*
 * Supplies a new TrackedOutputStreamOpener on each get() call, bound to whatever registry the
 * provider returns at that moment.
 */
package app.io.tracked;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OutputStreamOpenerFactory implements Factory {

    private final Provider<OpenStreamRegistry> registryProvider;

    public OutputStreamOpenerFactory(Provider<OpenStreamRegistry> provider) {
        this.registryProvider = provider;
    }

    @Override
    public final Object get() {
        return new TrackedOutputStreamOpener(this.registryProvider.get());
    }
}
