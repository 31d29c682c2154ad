/*
 * Hands out a new AuthenticationStorage on each get() from one shared factory that has no
 * dependencies.
 */
package com.minonia.android.search.glue;

public final class AuthenticationStorageFactory implements dagger.internal.Factory {

    /**
     * The holder class makes the JVM create INSTANCE once, on the first create() call.
     */
    public static AuthenticationStorageFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new AuthenticationStorage();
    }

    private static final class InstanceHolder {
        private static final AuthenticationStorageFactory INSTANCE = new AuthenticationStorageFactory();
    }
}
