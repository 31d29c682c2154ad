/*
 * Lazily created singleton factory, built through a nested holder class, whose get returns a new
 * PlainObject on every call.
 */
package app.provider;

import dagger.internal.Factory;

public final class PlainObjectSupplier implements Factory {

    private static final class ObjectHolder {

        private static final PlainObjectSupplier instance = new PlainObjectSupplier();

        private ObjectHolder() {
        }
    }

    public static PlainObjectSupplier instance() {
        return ObjectHolder.instance;
    }

    @Override
    public final Object get() {

        return new PlainObject();
    }
}
