/*
 * Holds one lazily created factory in a nested holder class, but its get() returns a new
 * DeepLinkPolicies on every call rather than a shared one.
 */
package singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
    private static final class SingletonHolder {
        private static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    public static SingletonFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public Object get() {
        return new DeepLinkPolicies();
    }
}
