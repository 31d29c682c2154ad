/*
 * Stateless factory shared through a lazily initialized holder class; get() still returns a new
 * NoOpCallback on every call.
 */
package com.bridato.syncdrive.android.model.util;

public final class SharedInstanceFactory implements dagger.internal.Factory {
    public static SharedInstanceFactory getInstance() {
        return Holder.instance;
    }

    @Override
    public final Object get() {
        return new NoOpCallback();
    }

    private static final class Holder {
        private static final SharedInstanceFactory instance = new SharedInstanceFactory();
    }
}
