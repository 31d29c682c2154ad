package bundle;

/**
 * The sync framework: the system bundle that holds the registered services and event handlers.
 * Services are registered on its context first; {@link #start()} then starts it and tells its
 * listeners.
 */
public interface Framework extends Bundle {

    void start();
}
