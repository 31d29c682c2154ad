/*
 * Dagger factory that builds a new UploadHeaderBuilder on each get() call from the config, auth
 * session and auth header providers.
 */
package app.download2;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadHeaderBuilderProvider implements Factory {
    private final Provider<SncConfigManager> configProvider;
    private final Provider<AuthSession> uploadOptionsProvider;
    private final Provider<AuthHeaderBuilder> headerProvider;

    public UploadHeaderBuilderProvider(Provider<SncConfigManager> configProvider1, Provider<AuthSession> uploadOptionsProvider1
            , Provider<AuthHeaderBuilder> headerProvider1) {
        this.configProvider = configProvider1;
        this.uploadOptionsProvider = uploadOptionsProvider1;
        this.headerProvider = headerProvider1;
    }

    @Override
    public final Object get() {
        SncConfigManager configManager = this.configProvider.get();
        AuthSession authSession = this.uploadOptionsProvider.get();
        AuthHeaderBuilder authHeaderBuilder = this.headerProvider.get();
        // Each provider is queried once per call, and the three values are passed in the
        // constructor's order: config, session, header builder.
        return new UploadHeaderBuilder(configManager, authSession, authHeaderBuilder);
    }
}
