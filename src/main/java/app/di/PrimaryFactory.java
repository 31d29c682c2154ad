package app.di;

import n50.d_2;

/**
 * Lazy holder: the single instance is created on the first getInstance call.
 */
public final class PrimaryFactory implements d_2 {
    public static PrimaryFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final PrimaryFactory INSTANCE = new PrimaryFactory();
    }

    @Override
    public final Object get() {
        return new HuxManager();
    }
}
