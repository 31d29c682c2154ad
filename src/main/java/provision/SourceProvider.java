package provision;

/** A provider of {@code T} in the injection graph; the runtime's provider under this package's name. */
public interface SourceProvider<T> extends javax.inject.Provider<T> {}
