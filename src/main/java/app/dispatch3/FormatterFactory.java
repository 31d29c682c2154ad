/*
 * Stateless Dagger factory, shared as a lazy singleton, that returns a new NabConfigurationImpl on
 * each get().
 */
package app.dispatch3;

import dagger.internal.Factory;

public final class FormatterFactory implements Factory {

    /**
     * INSTANCE is created when this holder class is first loaded by getInstance().
     */
    private static final class SingletonHolder {
        private static final FormatterFactory INSTANCE = new FormatterFactory();
    }

    public static FormatterFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new NabConfigurationImpl();
    }
}
