package factories;

import javax.inject.Provider;

/** Scoping for providers built in a graph: the runtime's double-checked provider under this package's name. */
public final class DoubleCheck {

    private DoubleCheck() {
    }

    /**
     * Wraps {@code delegate} so that its first result is kept and every later {@code get()} returns
     * that same instance.
     */
    public static <T> Provider<T> provider(javax.inject.Provider<? extends T> delegate) {
        javax.inject.Provider<T> source = delegate::get;
        dagger.internal.Provider<T> once =
                dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(source));
        return once::get;
    }
}
