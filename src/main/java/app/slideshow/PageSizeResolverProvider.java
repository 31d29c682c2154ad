/*
 * Dagger factory that builds a new PageSizeResolver on each get call, taking the ApiConfigManager
 * from its provider at that moment.
 */
package app.slideshow;

import apiconfig.ApiConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageSizeResolverProvider implements Factory {
    private final Provider<ApiConfigManager> configProvider;

    public PageSizeResolverProvider(Provider<ApiConfigManager> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        return new PageSizeResolver(configProvider.get());
    }
}
