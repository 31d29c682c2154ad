/*
 * Dagger factory for FilePathHashSets. One factory instance lives in a lazily loaded holder class,
 * yet get() builds a new, separate collection on every call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.Factory;

public final class FilePathHashSetsProvider implements Factory {

    public static FilePathHashSetsProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Object get() {
        return new FilePathHashSets();
    }

    private static final class SingletonHolder {
        private static final FilePathHashSetsProvider instance = new FilePathHashSetsProvider();
    }
}
