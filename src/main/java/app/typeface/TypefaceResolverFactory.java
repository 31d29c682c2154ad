/*
 * Stateless Dagger factory for TypefaceResolver; its single shared instance is created lazily
 * through the holder class, and each get() still returns a new resolver.
 */
package app.typeface;

import dagger.internal.Factory;

public final class TypefaceResolverFactory implements Factory<TypefaceResolver>
{

    public static TypefaceResolverFactory getInstance()
    {
        return InstanceHolder.instance;
    }

    @Override
    public final TypefaceResolver get()
    {
        return new TypefaceResolver();
    }

    private static final class InstanceHolder
    {

        private static final TypefaceResolverFactory instance;

        static
        {
            instance = new TypefaceResolverFactory();
        }
    }

}
