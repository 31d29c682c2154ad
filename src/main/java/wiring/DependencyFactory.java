package wiring;

/** A generated factory of {@code T}; the injection runtime's factory under this package's name. */
public interface DependencyFactory<T> extends dagger.internal.Factory<T> {}
