package bundle;

/**
 * One registration of a service with the sync framework, as handed to event handlers together
 * with an event and as returned by lookups: the service, the properties of the registration and
 * the pid it was registered for.
 */
public interface EventContext {

    /** The registered service, created and started on first use. */
    Object getService();

    /** A property of the registration (for example "event.topics", "pageSize", "source"), or null. */
    Object getProperty(String key);

    /** The pid given at registration (the stage of a handler registered per stage), or null. */
    String getStage();

    /** Same as {@link #getStage()}. */
    String getPath();

    /** An instance for the id from the service when it is a {@link ServiceFactory}, else the service itself. */
    Object getInstance(String id);

    /** An instance for the id and the second key from a {@link ServiceFactory}, else the service itself. */
    Object getInstance(String id, String recipient);
}
