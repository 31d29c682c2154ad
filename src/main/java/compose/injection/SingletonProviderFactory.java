/*
 * Shared factory whose single instance is created by the JVM on the first getInstance() through
 * the holder class; each get() still returns a new LayoutValue.
 */
package compose.injection;

import dagger.internal.Factory;

public final class SingletonProviderFactory implements Factory {

    private static final class SingletonHolder {
        private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();
    }

    public static SingletonProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new LayoutValue();
    }
}
