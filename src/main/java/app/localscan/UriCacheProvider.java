package app.localscan;

import n50.d_2;

public final class UriCacheProvider implements d_2 {

    private static final class InstanceHolder {
        private static final UriCacheProvider INSTANCE = new UriCacheProvider();
    }

    public static UriCacheProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Only the provider is shared; each get() call returns a new, empty UriSetCache.
        return new UriSetCache();
    }
}
