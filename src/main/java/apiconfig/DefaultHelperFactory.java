/*
 * Each get() call returns a new EmptyUploadSizeLimitProvider. All callers share one factory
 * instance, which the holder class creates on the first getInstance() call.
 */
package apiconfig;

import dagger.internal.Factory;

public final class DefaultHelperFactory implements Factory
{
    private static final class InstanceHolder
    {
        private static final DefaultHelperFactory instance = new DefaultHelperFactory();
    }

    public static DefaultHelperFactory getInstance()
    {
        return InstanceHolder.instance;
    }

    @Override
    public final Object get()
    {
        return new EmptyUploadSizeLimitProvider();
    }
}
