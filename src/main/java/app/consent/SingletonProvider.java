/*
 * Stateless factory shared through one lazily created instance; each get call still returns a new
 * EmptyConsentSdkApi.
 */
package app.consent;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    public static SingletonProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized only on the first getInstance call, and the JVM runs that
     * initialization once.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider instance = new SingletonProvider();
    }

    @Override
    public Object get() {
        return new EmptyConsentSdkApi();
    }
}
