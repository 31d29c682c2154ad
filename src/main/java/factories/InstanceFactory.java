package factories;

/** A generated factory of {@code T} instances; the injection runtime's factory under this package's name. */
public interface InstanceFactory<T> extends dagger.internal.Factory<T> {

    /**
     * A factory that always returns {@code instance}; a null instance is refused, as the runtime's
     * own instance factory refuses it.
     */
    static <T> InstanceFactory<T> create(T instance) {
        dagger.internal.Factory<T> delegate = dagger.internal.InstanceFactory.create(instance);
        return delegate::get;
    }
}
