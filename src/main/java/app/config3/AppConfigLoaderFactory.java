/*
 * Dagger factory that builds a new AppConfigLoader on each get() call. The logger, serializer,
 * store, file loader and settings are taken from their providers at call time and passed to the
 * constructor.
 */
package app.config3;

import android.content.Context;

import app.config5.AppConfig;
import app.config5.JsonSerializer2;

import com.minonia.android.util.Logger;

public final class AppConfigLoaderFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> context;
    private final javax.inject.Provider<Logger> logger;
    private final javax.inject.Provider<JsonSerializer2> parser;
    /**
     * Whatever store this provider yields is cleared and refilled by the loader's update. Any
     * other holder of the same store sees those changes.
     */
    private final javax.inject.Provider<AppConfigStore> store;
    private final javax.inject.Provider<AppConfigFileLoader> loader;
    private final javax.inject.Provider<AppConfig> settings;

    public AppConfigLoaderFactory(final javax.inject.Provider<Context> context, final javax.inject.Provider<Logger> logger,
                                  final javax.inject.Provider<JsonSerializer2> parser,
                                  final javax.inject.Provider<AppConfigStore> store,
                                  final javax.inject.Provider<AppConfigFileLoader> loader,
                                  final javax.inject.Provider<AppConfig> settings) {
        this.context = context;
        this.logger = logger;
        this.parser = parser;
        this.store = store;
        this.loader = loader;
        this.settings = settings;
    }

    /**
     * Resolves each provider in turn and returns the loader as a plain Object, so callers cast it.
     */
    @Override
    public final Object get() {
        Context context = this.context.get();
        Logger logger = this.logger.get();
        JsonSerializer2 parser = this.parser.get();
        AppConfigStore store = this.store.get();
        AppConfigFileLoader loader = this.loader.get();
        AppConfig settings = this.settings.get();
        return new AppConfigLoader(logger, parser, store, loader, settings);
    }
}
