/*
 * Dagger factory that builds a new RequestBuilder on each get call. It fetches the logger, header
 * appender and session info from their providers at that moment. It keeps no state of its own, so
 * whether those objects are shared between builders depends only on how the providers are bound.
 */
package app.thumbnail.request;

import com.minonia.android.util.Logger;
import app.session2.SessionInfo;
import dagger.internal.Factory;
import headers.RequestHeaderAppender;
import javax.inject.Provider;

public final class RequestBuilderProvider implements Factory<RequestBuilder> {
    private final Provider<Logger> logger;
    private final Provider<RequestHeaderAppender> tokenProvider;
    private final Provider<SessionInfo> settings;

    public RequestBuilderProvider(Provider<Logger> logger, Provider<RequestHeaderAppender> tokenProvider, Provider<SessionInfo> settings) {
        this.logger = logger;
        this.tokenProvider = tokenProvider;
        this.settings = settings;
    }

    public final RequestBuilder get() {
        Logger logger = this.logger.get();
        RequestHeaderAppender appender = this.tokenProvider.get();
        SessionInfo settings = this.settings.get();

        return new RequestBuilder(logger, appender, settings);
    }
}
