/*
 * Holds one shared factory that is created lazily the first time getInstance runs; each call to
 * get on it builds a new FileSizeComparator.
 */
package com.bridato.syncdrive.android.model.util.sync;

public final class ComparatorFactory implements dagger.internal.Factory {

    public static ComparatorFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new FileSizeComparator();
    }

    private static final class InstanceHolder {
        private static final ComparatorFactory instance = new ComparatorFactory();
    }
}
