package app.sync7;

import android.text.TextUtils;

import javax.inject.Provider;

import auth2.AuthSession;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

/**
 * The contact sync's credentials: the signed-in session's short-lived token. The token is read
 * once and kept for the sync session; {@link #clear()} (a new sync session) drops it, so the next
 * {@link #getToken()} reads the current one. A token the server rejected (marked expired in the
 * authentication storage) is not valid.
 */
public class SessionSyncCredentials implements SyncCredentials {

    private final AuthenticationStorage storage;
    private final Provider<? extends AuthSession> authSession;
    private String token;

    public SessionSyncCredentials(AuthenticationStorage storage, Provider<? extends AuthSession> authSession) {
        this.storage = storage;
        this.authSession = authSession;
    }

    @Override
    public synchronized boolean isValid() {
        String current = getToken();
        return !TextUtils.isEmpty(current) && !storage.isAccessTokenKnownToBeExpired(current);
    }

    @Override
    public synchronized void clear() {
        token = null;
    }

    @Override
    public synchronized String getToken() {
        if (TextUtils.isEmpty(token)) {
            String stored = storage.getShortLivedToken();
            token = TextUtils.isEmpty(stored) ? authSession.get().getShortLivedToken() : stored;
        }
        return token;
    }
}
