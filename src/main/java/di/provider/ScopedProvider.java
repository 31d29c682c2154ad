package di.provider;

import inject.Provider;

/**
 * Marker subtype of Provider; it adds no methods of its own.
 */
public interface ScopedProvider<T> extends Provider<T> {}
