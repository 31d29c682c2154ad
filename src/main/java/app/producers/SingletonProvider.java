/*
 * The provider instance is created once, on the first getInstance call, through the holder class,
 * but each get() call still builds a new IntentFactory.
 */
package app.producers;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    @Override
    public final Object get() {
        return new IntentFactory();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {

        private static final SingletonProvider instance = new SingletonProvider();
    }
}
