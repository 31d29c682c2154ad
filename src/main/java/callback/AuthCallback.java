package callback;

/**
 * Told whether the authentication that was allowed to start succeeded or failed.
 */
public interface AuthCallback {
    void onSuccess();

    void onFailure();
}
