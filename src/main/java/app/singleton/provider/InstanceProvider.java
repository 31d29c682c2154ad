/*
 * Stateless factory shared through one lazily created instance; each get call returns a new
 * HuxAnalytics.
 */
package app.singleton.provider;

import dagger.internal.Factory;

public final class InstanceProvider implements Factory {

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once.
     */
    private static final class InstanceHolder {
        private static final InstanceProvider instance = new InstanceProvider();
    }

    public static InstanceProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new HuxAnalytics();
    }
}
