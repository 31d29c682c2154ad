package auth2;

/**
 * Hook run while authenticating: makes the global SNC configuration part of the conditions of a
 * successful authentication.
 */
public interface AuthenticationListener {
    /**
     * Fetches the global configuration and returns once its download is done.
     */
    void addGlobalSncConditionToAuthenticate();
}
