/*
 * Dagger factory that creates a new TaggingApiClient on each get call around the
 * TaggingServiceProvider resolved from its provider.
 */
package app.storage.provider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WrapperProvider implements Factory {
    private final Provider<TaggingServiceProvider> taggingServiceProvider;

    public WrapperProvider(Provider<TaggingServiceProvider> taggingServiceProvider) {
        this.taggingServiceProvider = taggingServiceProvider;
    }

    @Override
    public Object get() {
        return new TaggingApiClient(taggingServiceProvider.get());
    }
}
