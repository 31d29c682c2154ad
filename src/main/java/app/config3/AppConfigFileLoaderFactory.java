/*
 * Dagger factory that builds a new AppConfigFileLoader on each get() call. It fetches the context,
 * logger, serializer and settings from their providers at that moment, not when the factory is
 * constructed.
 */
package app.config3;

import android.content.Context;

import app.config5.AppConfig;
import app.config5.JsonSerializer2;

import com.minonia.android.util.Logger;

public final class AppConfigFileLoaderFactory implements dagger.internal.Factory {

    /**
     * Providers are held unresolved, and nothing is fetched until get() runs.
     */
    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<JsonSerializer2> parser;
    private final javax.inject.Provider<AppConfig> settings;

    public AppConfigFileLoaderFactory(final javax.inject.Provider<Context> context,
                                      final javax.inject.Provider<Logger> logger,
                                      final javax.inject.Provider<JsonSerializer2> parser,
                                      final javax.inject.Provider<AppConfig> settings) {
        this.context = context;
        this.logger = logger;
        this.parser = parser;
        this.settings = settings;
    }

    /**
     * Returns Object to satisfy the raw Factory interface, so callers cast the result to
     * AppConfigFileLoader.
     */
    @Override
    public final Object get() {
        Context context = this.context.get();
        Logger logger = this.logger.get();
        JsonSerializer2 parser = this.parser.get();
        AppConfig settings = this.settings.get();
        return new AppConfigFileLoader(context, logger, parser, settings);
    }
}
