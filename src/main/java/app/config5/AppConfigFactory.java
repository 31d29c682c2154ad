/*
 * Supplies AppConfig instances to a dagger graph. The four providers are stored at construction
 * and are queried only when get runs, so each call builds a new config from whatever values they
 * return at that moment.
 */
package app.config5;

import android.content.Context;

import com.minonia.android.util.Logger;



import javax.inject.Provider;

/**
 * Factory class for instantiating {@link AppConfig} from its providers.
 *
 */
public final class AppConfigFactory implements dagger.internal.Factory {

    private final Provider<Context> contextProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<Boolean> cacheEnabledProvider;

    private final Provider<Boolean> offlineEnabledProvider;

    public AppConfigFactory(Provider<Context> contextParam,
                            Provider<Logger> loggerParam,
                            Provider<Boolean> cacheEnabledParam,
                            Provider<Boolean> offlineEnabledParam) {
        contextProvider = contextParam;
        loggerProvider = loggerParam;
        cacheEnabledProvider = cacheEnabledParam;
        offlineEnabledProvider = offlineEnabledParam;
    }

    /**
     * Asks each provider once per call, in the order context, logger, cache and offline, then
     * builds a fresh AppConfig. The two Boolean results are unboxed into primitives, so a provider
     * that returns null throws a NullPointerException here.
     */
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        boolean cacheEnabled = cacheEnabledProvider.get();
        boolean offlineEnabled = offlineEnabledProvider.get();
        return new AppConfig(context, logger, cacheEnabled, offlineEnabled);
    }
}
