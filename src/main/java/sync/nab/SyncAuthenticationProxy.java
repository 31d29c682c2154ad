/*
 * Supplies the sync client with access tokens, the user agent and request headers, and refreshes
 * tokens. Reads and writes go to AuthenticationStorage. The session object does the refresh and
 * the header builder supplies headers.
 */
package sync.nab;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import app.http2.AuthHeaderBuilder;
import app.sync7.SyncClientHost;
import apiconfig.UserAgentProvider;
import auth2.AuthSession;
import token.AccessToken;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SyncAuthenticationProxy implements SyncClientHost {
    /**
     * Field names differ from their types: accountInfo is the UserAgentProvider, tokenStore the
     * AuthenticationStorage, tokenProvider the AuthSession and authConfig the AuthHeaderBuilder.
     */
    private final Logger logger;
    private final UserAgentProvider accountInfo;
    private final AuthenticationStorage tokenStore;
    private final AuthSession tokenProvider;
    private final AuthHeaderBuilder authConfig;

    public SyncAuthenticationProxy(Logger logger, UserAgentProvider accountInfo, AuthenticationStorage tokenStore, AuthSession tokenProvider, AuthHeaderBuilder authConfig) {
        super();
        this.logger = logger;
        this.accountInfo = accountInfo;
        this.tokenStore = tokenStore;
        this.tokenProvider = tokenProvider;
        this.authConfig = authConfig;
    }

    @Override
    public final String getAccessToken() {
        return this.tokenStore.getAccessToken();
    }

    @Override
    public final void setAccessToken(String token) {
        this.tokenStore.setAccessToken(token);
    }

    @Override
    public final String getUserAgent() {
        return accountInfo.getUserAgent();
    }

    @Override
    public final Map<String, String> getAuthorizationHeaders() {
        AuthHeaderBuilder builder = this.authConfig;
        // A null header builder throws NullPointerException here, before any map is built.
        Objects.requireNonNull(builder);
        // A new map is built on each call. It holds "Authorization" from the builder, and then the
        // builder adds its own entries to the same map.
        HashMap<String, String> headerFields = new HashMap<>();
        headerFields.put("Authorization", builder.getAuthorizationHeader());
        builder.addHeaders(headerFields);
        return headerFields;
    }

    @Override
    public final Map<String, String> getRequestHeaders() {
        return authConfig.getRequestHeaders();
    }

    @Override
    public final String refreshAccessToken() {
        try {
            // The refreshed token is only returned; this method does not pass it to
            // setAccessToken.
            AccessToken token = this.tokenProvider.refreshToken();
            return token == null ? null : token.getToken();
        } catch (ModelException e) {
            this.logger.e("SyncAuthenticationProxy", "refreshAccessToken", e, new Object[0]);
            return null;
        }
    }

    @Override
    public final void clearSession() {

    }
}
