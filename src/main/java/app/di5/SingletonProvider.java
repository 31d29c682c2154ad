package app.di5;

import n50.d_2;

/**
 * Only the provider instance is shared; each get() call builds a new NoOpConfigurable.
 */
public final class SingletonProvider implements d_2 {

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
