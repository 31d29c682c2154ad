/*
 * Hands out a new DefaultHelper on every get() call.
 */
package app.injection.singleton;

import app.feature.DefaultHelper;

public final class SingletonFactory implements dagger.internal.Factory
{
    @Override
    public final Object get()
    {
        return new DefaultHelper();
    }

    public static SingletonFactory getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Lazy holder: the single factory instance is created on the first getInstance() call.
     */
    private static final class InstanceHolder
    {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
