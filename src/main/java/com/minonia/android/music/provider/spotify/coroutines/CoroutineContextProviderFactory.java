/*
 * A Dagger factory with no dependencies: each get() returns a new CoroutineContextProvider, and
 * getInstance() hands out one shared factory object.
 */
package com.minonia.android.music.provider.spotify.coroutines;

import dagger.internal.Factory;

public final class CoroutineContextProviderFactory implements Factory {
    public CoroutineContextProviderFactory() {
    }

    public static CoroutineContextProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new CoroutineContextProvider();
    }

    /**
     * The JVM initializes this holder lazily and thread-safely, on the first getInstance() call.
     * The constructor is still public, so other factory instances can exist as well.
     */
    private static final class SingletonHolder {
        private static final com.minonia.android.music.provider.spotify.coroutines.CoroutineContextProviderFactory INSTANCE = new CoroutineContextProviderFactory();
    }
}
