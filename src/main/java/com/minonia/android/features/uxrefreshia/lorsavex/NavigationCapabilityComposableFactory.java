/*
 * Exposes a single factory instance, created the first time getInstance() touches the nested
 * holder class. get() itself builds a fresh NavigationCapabilityComposable on every call, with no
 * dependencies.
 */
package com.minonia.android.features.uxrefreshia.lorsavex;

public final class NavigationCapabilityComposableFactory implements dagger.internal.Factory
{
    private static final class SingletonHolder
    {
        private static final NavigationCapabilityComposableFactory instance = new NavigationCapabilityComposableFactory();
    }

    public static NavigationCapabilityComposableFactory getInstance()
    {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get()
    {
        return new NavigationCapabilityComposable();
    }
}
