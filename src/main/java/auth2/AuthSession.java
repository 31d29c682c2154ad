package auth2;

import authtoken.AuthToken;

/**
 * IxvaVioTaskFactory reads this through a provider for each RepoCopyOperation it creates.
 */
public interface AuthSession {
    boolean isAuthenticated();

    String getShortLivedToken();

    String getUserUid();

    AuthToken authenticate(boolean isLoginIfReAuth, boolean forceLogin);

    void cancel();

    AuthToken fetchAuthToken();
}
