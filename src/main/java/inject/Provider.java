package inject;

/** Provides instances of {@code T}; the injection runtime's provider under this package's name. */
public interface Provider<T> extends javax.inject.Provider<T> {}
