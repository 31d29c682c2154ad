package providers;

/** A binding's scoped provider as the component exposes it; callers cast to it and call {@link #get()}. */
public interface ScopedProvider<T> extends javax.inject.Provider<T> {}
