/*
 * Supplies RequestBuilder instances to the dependency graph. Each get call resolves the logger,
 * auth header builder and auth session providers and passes the results to a new builder.
 */
package request;

import auth2.AuthSession;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import app.http2.AuthHeaderBuilder;
import javax.inject.Provider;

public final class RequestBuilderFactory implements Factory<RequestBuilder> {
    private final Provider<Logger> loggerProvider;
    private final Provider<AuthHeaderBuilder> commonParamsProvider;
    private final Provider<AuthSession> userSessionProvider;

    public RequestBuilderFactory(Provider<Logger> loggerProvider, Provider<AuthHeaderBuilder> commonParamsProvider, Provider<AuthSession> userSessionProvider) {
        this.loggerProvider = loggerProvider;
        this.commonParamsProvider = commonParamsProvider;
        this.userSessionProvider = userSessionProvider;
    }

    @Override
    public final RequestBuilder get() {
        // Because providers are resolved at get time, each builder keeps whichever session
        // instance the provider returned at that moment.
        return new RequestBuilder(loggerProvider.get(), commonParamsProvider.get(), userSessionProvider.get());
    }
}
