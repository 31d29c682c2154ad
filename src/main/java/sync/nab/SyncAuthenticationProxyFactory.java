/*
 * Each get() builds a new SyncAuthenticationProxy, asking each of the five providers once for the
 * logger, user agent source, token storage, auth session and header builder.
 */
package sync.nab;

import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import app.http2.AuthHeaderBuilder;
import apiconfig.UserAgentProvider;
import auth2.AuthSession;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncAuthenticationProxyFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<UserAgentProvider> accountInfoProvider;
    private final Provider<AuthenticationStorage> tokenStoreProvider;
    private final Provider<AuthSession> authSessionProvider;
    private final Provider<AuthHeaderBuilder> authConfigProvider;

    /**
     * Parameter names do not match the fields they fill: tokenProvider is stored as
     * authSessionProvider, and accountInfo is the UserAgentProvider.
     */
    public SyncAuthenticationProxyFactory(Provider<Logger> logger, Provider<UserAgentProvider> accountInfo, Provider<AuthenticationStorage> tokenStore, Provider<AuthSession> tokenProvider, Provider<AuthHeaderBuilder> authConfig) {
        super();
        this.loggerProvider = logger;
        this.accountInfoProvider = accountInfo;
        this.tokenStoreProvider = tokenStore;
        this.authSessionProvider = tokenProvider;
        this.authConfigProvider = authConfig;
    }

    @Override
    public final Object get() {
        // The argument order must follow the SyncAuthenticationProxy constructor: logger, user
        // agent provider, storage, session, header builder.
        return new SyncAuthenticationProxy(loggerProvider.get(), accountInfoProvider.get(), tokenStoreProvider.get(), authSessionProvider.get(), authConfigProvider.get());
    }
}
