/*
 * Stateless factory kept as one shared instance; each get() still returns a new
 * AuthenticationStorageFactory.
 */
package com.bridato.syncdrive.android.ui.util;

public final class HelperFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new AuthenticationStorageFactory();
    }

    public static HelperFactory getInstance() {
        return HelperFactory.InstanceHolder.instance;
    }

    /**
     * Lazy holder: the JVM creates the instance once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final HelperFactory instance = new HelperFactory();
    }
}
