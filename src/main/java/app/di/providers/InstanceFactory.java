/*
 * One shared factory, created on the first getInstance call through the holder class, whose get
 * builds a fresh LoggingHelper each time.
 */
package app.di.providers;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory {
    private static final class InstanceHolder {
        private static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    public static InstanceFactory getInstance() {
        return InstanceFactory.InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new LoggingHelper();
    }
}
