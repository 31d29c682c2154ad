package app.singleton3;

import dagger.internal.Factory;

/**
 * Supplies a new {@link Product} on every call to {@link #get()}; the supplier itself is a
 * lazily created singleton.
 */
public final class SingletonSupplier implements Factory {

    public static SingletonSupplier getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object get() {
        // A new Product on every call.
        return new Product();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static final class InstanceHolder {

        private static final SingletonSupplier instance = new SingletonSupplier();
    }
}
