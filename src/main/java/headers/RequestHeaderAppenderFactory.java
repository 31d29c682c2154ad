package headers;

import app.session2.SessionInfo;
import n50.d_2;

public final class RequestHeaderAppenderFactory implements d_2 {
    private final q50.a_2<SessionInfo> clientConfigProvider;

    public RequestHeaderAppenderFactory(q50.a_2<SessionInfo> provider) {
        this.clientConfigProvider = provider;
    }

    @Override
    public final Object get() {
        // Each call builds a new appender with a session taken fresh from the provider.
        return new RequestHeaderAppender(this.clientConfigProvider.get());
    }
}
