package endpoint;

import app.callback7.TaskCallback;
import authtoken.AuthToken;

/**
 * The user end point that authenticates the device against the server.
 */
public interface DeviceInfo {

    /**
     * Starts an authentication; the callback receives the resulting token. force asks for a new
     * authentication even when a valid token is stored.
     */
    void requestAuth(TaskCallback<AuthToken> callback, boolean force);

    /**
     * Cancels the authentication in progress, if any.
     */
    void cancel();
}
