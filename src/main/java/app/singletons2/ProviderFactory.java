package app.singletons2;

import n50.d_2;

/**
 * Singleton created lazily through the holder class. Each get() still returns a new
 * NoOpQuaroZaSessionStore.
 */
public final class ProviderFactory implements d_2 {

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
