/*
 * Stateless Dagger factory, shared as a lazy singleton, that returns a new SlideshowMessageMapper
 * on each get().
 */
package app.dispatch3;

import dagger.internal.Factory;

public final class ReporterFactory implements Factory {

    /**
     * INSTANCE is created when this holder class is first loaded by getInstance().
     */
    private static final class SingletonHolder {
        private static final ReporterFactory INSTANCE = new ReporterFactory();
    }

    public static ReporterFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new SlideshowMessageMapper();
    }
}
