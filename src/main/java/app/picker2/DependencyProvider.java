package app.picker2;

/** A provider of {@code T} in the injection graph; the runtime's provider under this package's name. */
public interface DependencyProvider<T> extends javax.inject.Provider<T> {}
