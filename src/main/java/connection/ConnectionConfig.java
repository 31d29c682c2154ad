package connection;

/**
 * The server connection the sync framework talks to, as a service of its service locator
 * (registered under this interface's name).
 */
public interface ConnectionConfig {

    /** The URL of the sync server. */
    String getUrl();
}
