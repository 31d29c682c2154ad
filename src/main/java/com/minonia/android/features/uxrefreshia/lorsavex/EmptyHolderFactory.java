/*
 * Hands out one shared factory through a holder class that is initialised lazily, while each get()
 * call returns a new EmptyHolder that needs no dependencies.
 */
package com.minonia.android.features.uxrefreshia.lorsavex;

public final class EmptyHolderFactory implements dagger.internal.Factory
{
    private static final class SingletonHolder
    {
        private static final EmptyHolderFactory instance = new EmptyHolderFactory();
    }

    public static EmptyHolderFactory getInstance()
    {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get()
    {
        return new EmptyHolder();
    }
}
