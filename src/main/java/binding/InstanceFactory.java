package binding;

/** A generated factory of {@code T} instances; the injection runtime's factory under this package's name. */
public interface InstanceFactory<T> extends dagger.internal.Factory<T> {}
