/*
 * Lazily created singleton factory, built through a nested holder class, whose get returns a new
 * SimpleDateFormatFactory on every call.
 */
package app.provider;

import dagger.internal.Factory;

public final class DetailSupplier implements Factory {

    private static final class ItemHolder {

        private static final DetailSupplier instance = new DetailSupplier();

        private ItemHolder() {
        }
    }

    public static DetailSupplier instance() {
        return ItemHolder.instance;
    }

    @Override
    public final Object get() {

        return new SimpleDateFormatFactory();
    }
}
