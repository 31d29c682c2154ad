/*
 * Dagger factory that returns a new GridSizeResolver on each get call; the holder class creates
 * the single factory instance lazily on the first getInstance call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class GridSizeResolverFactory implements Factory {
    public static GridSizeResolverFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new GridSizeResolver();
    }

    private static final class SingletonHolder {
        private static final GridSizeResolverFactory instance = new GridSizeResolverFactory();
    }
}
