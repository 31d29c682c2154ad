package app.component;

/**
 * Creates instances of a service interface using the container.
 *
 * @param <T> service type
 */
public interface ComponentFactory<T> {

    /**
     * Creates a service instance from the container.
     *
     * @param container current container
     * @return service instance
     */
    T create(ComponentContainer container);
}
