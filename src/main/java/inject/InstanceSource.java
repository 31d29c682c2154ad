package inject;

/** A source of {@code T} instances; the injection runtime's provider under this package's name. */
public interface InstanceSource<T> extends javax.inject.Provider<T> {}
