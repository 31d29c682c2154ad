/*
 * Stateless factory shared through a lazily initialized holder class; get() returns a new
 * EmptyHolder on every call.
 */
package com.bridato.syncdrive.android.model.util;

public final class EmptyHolderFactory implements dagger.internal.Factory {
    public static EmptyHolderFactory getInstance() {
        return Holder.instance;
    }

    @Override
    public final Object get() {
        return new EmptyHolder();
    }

    private static final class Holder {
        private static final EmptyHolderFactory instance = new EmptyHolderFactory();
    }
}
