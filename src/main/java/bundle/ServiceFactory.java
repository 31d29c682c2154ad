package bundle;

/**
 * A registered service that makes the actual objects on request, one per id (an account, a
 * source): the framework asks it through {@link EventContext#getInstance(String)}.
 */
public interface ServiceFactory {

    Object getInstance(String id);

    Object getInstance(String id, String recipient);
}
