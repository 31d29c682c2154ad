/*
 * Dagger factory that creates a new ValidatorFactory on every get; the factory itself is a lazily
 * created singleton.
 */
package app.nameditem;

public final class DefaultInstanceProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new ValidatorFactory();
    }

    public static DefaultInstanceProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, with thread safety from class
     * initialization.
     */
    private static final class InstanceHolder {
        private static final DefaultInstanceProvider INSTANCE =
                new DefaultInstanceProvider();
    }
}
