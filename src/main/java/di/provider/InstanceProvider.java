/*
 * Wraps one non-null object so that every get call returns that same reference. The of factory
 * rejects null with a NullPointerException, and nothing is created lazily.
 */
package di.provider;

import java.util.Objects;

/**
 * A {@link ScopedProvider} provider implementation to represent instance objects.
 *
 */
public final class InstanceProvider<T> implements ScopedProvider<T> {
    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> ScopedProvider<T> of(T instance) {
        Objects.requireNonNull(instance, "instance cannot be null");
        return new InstanceProvider<T>(instance);
    }

    @Override
    public final T get() {
        return instance;
    }
}
