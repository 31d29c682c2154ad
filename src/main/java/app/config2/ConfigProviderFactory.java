package app.config2;

import java.util.Map;

import n50.d_2;
import q50.a_2;

public final class ConfigProviderFactory implements d_2 {

    private final a_2<String> userUidProvider;
    private final a_2<Map<String, String>> requestHeadersProvider;
    private final a_2<String> urlProvider;

    public ConfigProviderFactory(final a_2<String> userUidProvider,
                                 final a_2<Map<String, String>> requestHeadersProvider,
                                 final a_2<String> urlProvider) {
        this.userUidProvider = userUidProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.urlProvider = urlProvider;
    }

    @Override
    public final Object get() {
        // The providers themselves are passed here, not their values, and get() is never called on
        // them in this factory.
        return new RemoteNotificationConfig(userUidProvider, requestHeadersProvider, urlProvider);
    }
}
