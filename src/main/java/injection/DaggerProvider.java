package injection;

/** A binding's provider as the component exposes it; callers cast to it and call {@link #get()}. */
public interface DaggerProvider<T> extends javax.inject.Provider<T> {}
