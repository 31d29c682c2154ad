package app.config5;

import android.content.Context;

import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

/**
 * Factory class for instantiating {@link AppConfig} from its providers.
 *
 */
public final class AppConfigFactory implements d_2 {

    private final a_2<Context> contextProvider;

    private final a_2<Logger> loggerProvider;

    private final a_2<Boolean> cacheEnabledProvider;

    private final a_2<Boolean> offlineEnabledProvider;

    public AppConfigFactory(a_2<Context> contextParam,
                            a_2<Logger> loggerParam,
                            a_2<Boolean> cacheEnabledParam,
                            a_2<Boolean> offlineEnabledParam) {
        contextProvider = contextParam;
        loggerProvider = loggerParam;
        cacheEnabledProvider = cacheEnabledParam;
        offlineEnabledProvider = offlineEnabledParam;
    }

    @Override
    public final Object get() {
        // Every get() queries all providers and builds a new AppConfig. No instance is shared
        // between calls.
        Context context = contextProvider.get();
        Logger logger = loggerProvider.get();
        // The Boolean providers must not yield null, because unboxing to boolean would throw
        // NullPointerException.
        boolean cacheEnabled = cacheEnabledProvider.get();
        boolean offlineEnabled = offlineEnabledProvider.get();
        // Cache comes before offline, matching the AppConfig constructor.
        return new AppConfig(context, logger, cacheEnabled, offlineEnabled);
    }
}
