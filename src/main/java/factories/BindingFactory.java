package factories;

/** A generated factory of a binding's {@code T}; the injection runtime's factory under this package's name. */
public interface BindingFactory<T> extends dagger.internal.Factory<T> {}
