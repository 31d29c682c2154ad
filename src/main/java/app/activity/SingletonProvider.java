/*
 * A shared factory whose get builds a new EmptyActivityCallback on every call; the nested holder
 * class creates the one factory the first time getInstance runs.
 */
package app.activity;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    private static final class InstanceHolder {
        private static final SingletonProvider instance = new SingletonProvider();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get() {
        return new EmptyActivityCallback();
    }
}
