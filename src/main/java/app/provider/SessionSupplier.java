/*
 * Lazily created singleton factory, built through a nested holder class, whose get returns a new
 * Session on every call.
 */
package app.provider;

import dagger.internal.Factory;

public final class SessionSupplier implements Factory {

    private static final class ProviderHolder {

        private static final SessionSupplier instance = new SessionSupplier();

        private ProviderHolder() {
        }
    }

    public static SessionSupplier instance() {
        return ProviderHolder.instance;
    }

    @Override
    public final Object get() {

        return new Session();
    }
}
