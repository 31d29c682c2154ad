/*
 * Creates a RemoteNotificationConfig on each get() call and hands it the three providers
 * themselves rather than their values.
 */
package app.config2;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigProviderFactory implements Factory {

    private final Provider<String> userUidProvider;
    private final Provider<Map<String, String>> requestHeadersProvider;
    private final Provider<String> urlProvider;

    public ConfigProviderFactory(final Provider<String> userUidProvider,
                                 final Provider<Map<String, String>> requestHeadersProvider,
                                 final Provider<String> urlProvider) {
        this.userUidProvider = userUidProvider;
        this.requestHeadersProvider = requestHeadersProvider;
        this.urlProvider = urlProvider;
    }

    @Override
    public final Object get() {
        // No provider is called here, so the user id, headers and URL are left for the created
        // object to resolve; nothing is read when this factory runs.
        return new RemoteNotificationConfig(userUidProvider, requestHeadersProvider, urlProvider);
    }
}
