package app.singletons2;

import dagger.internal.Factory;

/**
 * Singleton created lazily through the holder class. Each get() still returns a new
 * NoOpQuaroZaSessionStore.
 */
public final class ProviderFactory implements Factory {

    public static ProviderFactory getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final ProviderFactory instance = new ProviderFactory();
    }

    @Override
    public final Object get() {
        return new NoOpQuaroZaSessionStore();
    }
}
