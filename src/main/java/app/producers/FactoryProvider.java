/*
 * Singleton provider, created on the first getInstance call through the holder class, whose get()
 * returns a new ProducedObject on every call.
 */
package app.producers;

import dagger.internal.Factory;

public final class FactoryProvider implements Factory {

    public static FactoryProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new ProducedObject();
    }

    private static final class InstanceHolder {

        private static final FactoryProvider instance = new FactoryProvider();
    }
}
