package injection;

/** A generated factory of {@code T}; the injection runtime's factory under this package's name. */
public interface Factory<T> extends dagger.internal.Factory<T> {}
