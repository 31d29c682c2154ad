package auth;

import android.app.Activity;

/**
 * Receives the outcome of the web sign-in: a result status for the activity, or the credentials
 * to log in with.
 */
public interface AuthResultHandler {

    /**
     * Reports the sign-in result for the activity; status is a negative code for a flow error
     * (for example -2 or -3) or an HTTP status.
     */
    void reportResult(Activity activity, int status);

    /**
     * Logs in with the credentials the web sign-in returned.
     */
    void login(AuthCredentials credentials);

    /**
     * Logs in with the credentials, reporting through the default result handler.
     */
    void loginWithDefault(AuthCredentials credentials);
}
