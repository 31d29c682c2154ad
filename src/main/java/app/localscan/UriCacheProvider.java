/*
 * Single shared factory whose get returns a new, separate UriSetCache on each call.
 */
package app.localscan;

import dagger.internal.Factory;

public final class UriCacheProvider implements Factory {

    /**
     * Lazy holder: INSTANCE is created thread-safely on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final UriCacheProvider INSTANCE = new UriCacheProvider();
    }

    public static UriCacheProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new UriSetCache();
    }
}
