/*
 * Dagger factory that builds a new RequestHeaderAppender on every get call, fetching the session
 * info from its provider each time.
 */
package headers;

import app.session2.SessionInfo;
import dagger.internal.Factory;

public final class RequestHeaderAppenderFactory implements Factory {
    private final javax.inject.Provider<SessionInfo> clientConfigProvider;

    public RequestHeaderAppenderFactory(javax.inject.Provider<SessionInfo> provider) {
        this.clientConfigProvider = provider;
    }

    @Override
    public final Object get() {
        return new RequestHeaderAppender(this.clientConfigProvider.get());
    }
}
