package di.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result returned by a delegate {@link Provider}
 * using the double-check idiom.
 */
public final class DoubleCheckProvider<T> implements Provider<T> {

    /**
     * Private sentinel, so a null result from the delegate is still cached and never mistaken for
     * "not yet computed".
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> delegate;
    private volatile Object instance = UNINITIALIZED;

    private DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * An existing DoubleCheckProvider is returned as is rather than wrapped in a second lock and
     * cache.
     */
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        if (delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        return new DoubleCheckProvider<T>(delegate);
    }

    /**
     * Returns {@code newInstance}, failing if a different instance has already been stored.
     */
    public static Object checkReentrant(Object expectedInstance, Object newInstance) {
        // The stored value differs from the sentinel only if delegate.get() re-entered get(). The
        // same object is accepted; a different one throws.
        boolean isReentrant = expectedInstance != UNINITIALIZED;
        if (isReentrant && expectedInstance != newInstance) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + expectedInstance
                            + " & "
                            + newInstance
                            + ". This is likely due to a circular dependency.");
        }

        return newInstance;
    }

    /**
     * Returns the cached value, or uses the {@link Provider} delegate to calculate it.
     */
    @Override
    public final T get() {
        // A single volatile read gives a lock-free path once the value is set.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock, since another thread may have stored the value in
                // between.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // Passes the current field rather than the sentinel, so a value stored by a
                    // recursive call is caught.
                    instance = checkReentrant(instance, result);
                    // null out the reference to the provider. We are never going to need it again,
                    // so we can make it eligible for GC.
                    delegate = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T typedResult = (T) result;
        return typedResult;
    }
}
