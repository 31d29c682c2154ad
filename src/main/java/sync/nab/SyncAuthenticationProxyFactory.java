package sync.nab;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import app.http2.AuthHeaderBuilder;
import apiconfig.UserAgentProvider;
import auth2.AuthSession;
import n50.d_2;
import q50.a_2;

/**
 * Each get() builds a new SyncAuthenticationProxy. Every dependency is pulled from its provider at
 * that moment.
 */
public final class SyncAuthenticationProxyFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<UserAgentProvider> accountInfoProvider;
    private final a_2<AuthenticationStorage> tokenStoreProvider;
    private final a_2<AuthSession> authSessionProvider;
    private final a_2<AuthHeaderBuilder> authConfigProvider;

    public SyncAuthenticationProxyFactory(a_2<Logger> logger, a_2<UserAgentProvider> accountInfo, a_2<AuthenticationStorage> tokenStore, a_2<AuthSession> tokenProvider, a_2<AuthHeaderBuilder> authConfig) {
        super();
        this.loggerProvider = logger;
        this.accountInfoProvider = accountInfo;
        this.tokenStoreProvider = tokenStore;
        this.authSessionProvider = tokenProvider;
        this.authConfigProvider = authConfig;
    }

    @Override
    public final Object get() {
        // Argument order must match the proxy constructor: logger, user agent, token storage,
        // session, header builder.
        return new SyncAuthenticationProxy(loggerProvider.get(), accountInfoProvider.get(), tokenStoreProvider.get(), authSessionProvider.get(), authConfigProvider.get());
    }
}
