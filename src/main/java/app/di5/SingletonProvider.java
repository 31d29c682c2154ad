/*
 * Single shared factory whose get returns a fresh NoOpConfigurable on every call.
 */
package app.di5;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    /**
     * Lazy holder: INSTANCE is created, thread-safely, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new NoOpConfigurable();
    }
}
