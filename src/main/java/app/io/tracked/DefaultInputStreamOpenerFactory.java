/*
 * Lazily held singleton factory whose get() returns a new DefaultInputStreamOpener on every call.
 */
package app.io.tracked;

import dagger.internal.Factory;

public final class DefaultInputStreamOpenerFactory implements Factory {

    /**
     * The nested holder class is loaded only when getInstance() first runs, so creating the
     * instance is lazy and thread-safe.
     */
    private static final class Holder {
        private static final DefaultInputStreamOpenerFactory INSTANCE = new DefaultInputStreamOpenerFactory();
    }

    public static DefaultInputStreamOpenerFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new DefaultInputStreamOpener();
    }
}
