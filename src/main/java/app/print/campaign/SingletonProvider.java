/*
 * Dagger factory whose single shared instance creates a new FloatingPanelPresenter on every get
 * call.
 */
package app.print.campaign;

import dagger.internal.Factory;

public final class SingletonProvider implements Factory {
    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new FloatingPanelPresenter();
    }

    /**
     * The holder class is only initialized on the first getInstance call, so the instance is
     * created lazily.
     */
    private static final class InstanceHolder {
        private static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
