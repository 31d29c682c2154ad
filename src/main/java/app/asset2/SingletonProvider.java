/*
 * Exposes one shared SingletonProvider through a lazily loaded holder class, while each get()
 * still builds a fresh AssetScannerObservers.
 */
package app.asset2;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {

    /**
     * The holder class is loaded on the first getInstance() call, so INSTANCE is created then and
     * only once.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new AssetScannerObservers();
    }

    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
