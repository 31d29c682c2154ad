/*
 * Dagger factory that builds a new DefaultFileStreamOpener on every get call; getInstance returns
 * one shared factory, which the holder class creates lazily when it first loads.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class DefaultFileStreamOpenerFactory implements Factory {
    public static DefaultFileStreamOpenerFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new DefaultFileStreamOpener();
    }

    private static final class SingletonHolder {
        private static final DefaultFileStreamOpenerFactory instance = new DefaultFileStreamOpenerFactory();
    }
}
