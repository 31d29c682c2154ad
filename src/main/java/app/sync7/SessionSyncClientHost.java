package app.sync7;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import apiconfig.SncConfigManager;
import apiconfig.UserAgentProvider;
import auth2.AuthSession;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.pcloud.android.syncdrive.R;

/**
 * The account and server settings of the contact sync: the app's sync account type, the NAB server
 * of the configuration, the signed-in session's token and the client headers. A token handed back
 * with {@link #setAccessToken(String)} (the server rejected it) is marked expired, so the next
 * {@link #getAccessToken()} asks the session for a fresh one.
 */
public class SessionSyncClientHost implements SyncClientHost {

    private final Context context;
    private final SncConfigManager config;
    private final AuthenticationStorage storage;
    private final Provider<? extends AuthSession> authSession;
    private final UserAgentProvider userAgent;

    public SessionSyncClientHost(Context context, SncConfigManager config, AuthenticationStorage storage,
            Provider<? extends AuthSession> authSession, UserAgentProvider userAgent) {
        this.context = context;
        this.config = config;
        this.storage = storage;
        this.authSession = authSession;
        this.userAgent = userAgent;
    }

    @Override
    public String getAccountType() {
        return context.getString(R.string.nab_account_type);
    }

    /** The signed-in account's id (lcid), when known, and the session's token, sent with each NAB service call. */
    @Override
    public Map<String, String> getAccountExtras() {
        Map<String, String> extras = new HashMap<>();
        putIfNotEmpty(extras, "lcid", storage.getLcid());
        String token = getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            extras.put("Authorization", app.sync.request.RequestHeadersKt.buildAuthorizationHeader(token));
        }
        return extras;
    }

    /** The client headers of the app, sent with each sync request. */
    @Override
    public Map<String, String> getAccountOptions() {
        Map<String, String> options = new HashMap<>();
        putIfNotEmpty(options, "User-Agent", userAgent.getUserAgent());
        putIfNotEmpty(options, "x-application-identifier", config.getAppIdentifier());
        return options;
    }

    /** Forgets the session's token; the next request reads it again. */
    @Override
    public void stop() {
        storage.setShortLivedToken("");
    }

    @Override
    public String getAccessToken() {
        String token = storage.getShortLivedToken();
        if (TextUtils.isEmpty(token) || storage.isAccessTokenKnownToBeExpired(token)) {
            authSession.get().fetchAuthToken();
            token = storage.getShortLivedToken();
        }
        return token;
    }

    @Override
    public String getServerUrl() {
        return config.getNabUrl2();
    }

    @Override
    public void setAccessToken(String accessToken) {
        if (!TextUtils.isEmpty(accessToken)) {
            storage.addExpiredAccessToken(accessToken);
        }
    }

    private static void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
