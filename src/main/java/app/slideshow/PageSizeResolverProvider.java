package app.slideshow;

import apiconfig.ApiConfigManager;

import n50.d_2;

import q50.a_2;

public final class PageSizeResolverProvider implements d_2 {
    private final a_2<ApiConfigManager> configProvider;

    public PageSizeResolverProvider(a_2<ApiConfigManager> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Builds a new resolver on every get(), fetching the config from the provider each time.
        return new PageSizeResolver(configProvider.get());
    }
}
