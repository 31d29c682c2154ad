/*
 * Stateless Dagger factory, shared as a lazy singleton, that returns a new NoOpNavigator on each
 * get().
 */
package navigation2;

import dagger.internal.Factory;

public final class NoOpNavigatorFactory implements Factory {

    /**
     * INSTANCE is created when this holder class is first loaded by getInstance().
     */
    private static final class SingletonHolder {
        private static final NoOpNavigatorFactory INSTANCE = new NoOpNavigatorFactory();
    }

    public static NoOpNavigatorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new NoOpNavigator();
    }
}
