/*
 * Hands out a new EmptyCallback on every get(), while the provider itself is a single instance
 * created lazily through a nested holder class.
 */
package app.defaults;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory {

    @Override
    public Object get() {
        return new EmptyCallback();
    }

    public static InstanceProvider getInstance() {
        return InstanceHolder.instance;
    }

    private static final class InstanceHolder {
        private static final InstanceProvider instance = new InstanceProvider();
    }
}
