/*
 * Supplies a new DrawableBitmapConverter on every get call, through one shared provider instance
 * created lazily by a holder class.
 */
package app.drawable;

import dagger.internal.Factory;

public final class ConverterProvider implements Factory {

    public static ConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new DrawableBitmapConverter();
    }

    private static final class InstanceHolder {
        private static final ConverterProvider INSTANCE = new ConverterProvider();
    }
}
