/*
 * Dagger factory whose get() returns a fresh ThumbnailCacheKeys on each call; the factory is one
 * lazily created instance held in a nested holder class.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

public final class ThumbnailCacheKeysFactory implements dagger.internal.Factory {
    public static ThumbnailCacheKeysFactory getInstance() {
        return Holder.instance;
    }

    @Override
    public final Object get() {
        return new ThumbnailCacheKeys();
    }

    private static final class Holder {
        private static final ThumbnailCacheKeysFactory instance = new ThumbnailCacheKeysFactory();
    }
}
