/*
 * Marker subtype of Provider that declares no methods of its own.
 */
package di.provider;

import javax.inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
