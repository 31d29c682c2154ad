package auth2;

import result.AuthResult;

/**
 * IxvaVioTaskFactory reads this through a provider for each RepoCopyOperation it creates.
 */
public interface AuthSession {
    boolean isAuthenticated();

    String getShortLivedToken();

    String getUserUid();

    AuthResult authenticate(boolean isLoginIfReAuth, boolean forceLogin);

    void cancel();

    AuthResult fetchAuthToken();
}
