/*
 * Dagger factory kept as a lazily created singleton through the holder class; each get() still
 * returns a new CryptoHelper.
 */
package app.security;

import dagger.internal.Factory;

public final class CryptoHelperProvider implements Factory {
    public static CryptoHelperProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new CryptoHelper();
    }

    private static final class Holder {
        private static final CryptoHelperProvider INSTANCE = new CryptoHelperProvider();
    }
}
