/*
 * Lazily held singleton factory whose get() returns a new, empty OpenStreamRegistry on every call.
 */
package app.io.tracked;

import dagger.internal.Factory;

public final class RegistryFactory implements Factory {

    private static final class Holder {
        private static final RegistryFactory INSTANCE = new RegistryFactory();
    }

    public static RegistryFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Streams opened through different registries are listed separately, so sharing one registry
     * depends on how this factory is scoped.
     */
    @Override
    public final Object get() {
        return new OpenStreamRegistry();
    }
}
