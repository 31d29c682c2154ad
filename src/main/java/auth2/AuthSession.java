package auth2;

import authtoken.AuthToken;

import com.bridato.syncdrive.android.model.ModelException;

import java.io.IOException;

/**
 * IxvaVioTaskFactory reads this through a provider for each RepoCopyOperation it creates.
 */
public interface AuthSession {
    boolean isAuthenticated();

    String getShortLivedToken();

    String getUserUid();

    AuthToken authenticate(boolean isLoginIfReAuth, boolean forceLogin) throws ModelException, IOException;

    void cancel();

    AuthToken fetchAuthToken();

    /**
     * Brings the session up to date: authenticates again when the stored short-lived token is
     * missing or expired, otherwise keeps the cached one.
     */
    void refresh() throws ModelException;
}
