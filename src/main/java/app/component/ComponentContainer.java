package app.component;

import java.util.Set;

import javax.inject.Provider;
import listeners.Requester;

/**
 * Container that can resolve component dependencies.
 */
public interface ComponentContainer {

    /**
     * Returns the set of instances registered for a given service interface.
     *
     * @param service interface class
     * @param <T>     service type
     * @return set of instances
     */
    <T> Set<T> setOf(Class<T> service);

    /**
     * Resolves a provider for a service interface.
     *
     * @param service interface class
     * @param <T>     service type
     * @return provider for the service
     */
    <T> Provider<T> getProvider(Class<T> service);

    /**
     * Resolves the deferred provider for a service interface.
     *
     * @param service interface class
     * @param <T>     service type
     * @return deferred provider for the service
     */
    <T> Requester<T> getDeferred(Class<T> service);

    /**
     * Resolves a service instance synchronously.
     *
     * @param service interface class
     * @param <T>     service type
     * @return service instance
     */
    <T> T get(Class<T> service);
}
