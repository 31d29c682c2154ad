package auth;

/**
 * Hook run after the authentication token was refreshed.
 */
public interface AuthRefreshListener {
    /**
     * Fetches the local configuration and returns once it is done.
     */
    void fetchLocalConfig();
}
