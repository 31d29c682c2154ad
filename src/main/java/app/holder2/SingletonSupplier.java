/*
 * Keeps one shared supplier in a lazily initialised holder class, yet each get() call builds and
 * returns a new ObjectFactory.
 */
package app.holder2;

import dagger.internal.Factory;

public final class SingletonSupplier implements Factory {

    public static SingletonSupplier instance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {

        private static final SingletonSupplier INSTANCE = new SingletonSupplier();
    }

    @Override
    public final Object get() {
        return new ObjectFactory();
    }
}
