/*
 * Stateless Dagger factory, shared as a lazy singleton, that returns a new CoroutineDispatchers on
 * each get().
 */
package app.dispatch3;

import dagger.internal.Factory;

public final class HelperFactory implements Factory {

    /**
     * INSTANCE is created when this holder class is first loaded by getInstance().
     */
    private static final class SingletonHolder {
        private static final HelperFactory INSTANCE = new HelperFactory();
    }

    public static HelperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new CoroutineDispatchers();
    }
}
