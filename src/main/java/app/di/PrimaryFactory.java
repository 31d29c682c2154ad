/*
 * A Dagger factory kept as one lazily created instance; get builds a new HuxManager on every call
 * and never reuses one.
 */
package app.di;

import dagger.internal.Factory;

public final class PrimaryFactory implements Factory {
    public static PrimaryFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final PrimaryFactory INSTANCE = new PrimaryFactory();
    }

    @Override
    public final Object get() {
        return new HuxManager();
    }
}
