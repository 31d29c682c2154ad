/*
 * Stateless factory shared through a lazily created singleton. Each get() returns a new
 * EvneViaLauncher.
 */
package app.highlights2;

import dagger.internal.Factory;

public final class LauncherFactory implements Factory
{


    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation makes that single creation thread-safe.
     */
    private static final class SingletonHolder
    {

        private static final LauncherFactory INSTANCE = new LauncherFactory();
    }



    public static LauncherFactory getInstance()
    {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get()
    {
        return new EvneViaLauncher();
    }

}
