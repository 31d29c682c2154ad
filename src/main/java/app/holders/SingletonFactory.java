/*
 * Dagger factory for AlbumStore: one shared factory instance is created lazily through a holder
 * class, yet each get() returns a new AlbumStore.
 */
package app.holders;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
    public static SingletonFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new AlbumStore();
    }

    private static final class InstanceHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
