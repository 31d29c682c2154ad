package supply;

/** A source of {@code T} instances; the injection runtime's provider under this package's name. */
public interface DependencySource<T> extends javax.inject.Provider<T> {}
