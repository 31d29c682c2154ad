package app.config3;

import android.content.Context;

import app.config5.AppConfig;
import app.config5.JsonSerializer2;

import com.minonia.android.util.Logger;

/**
 * Each get() call fetches every dependency anew and builds a fresh AppConfigLoader; nothing is
 * cached, so two calls give two loaders.
 */
public final class AppConfigLoaderFactory implements n50.d_2 {

    private final q50.a_2<Context> context;
    private final q50.a_2<Logger> logger;
    private final q50.a_2<JsonSerializer2> parser;
    private final q50.a_2<AppConfigStore> store;
    private final q50.a_2<AppConfigFileLoader> loader;
    private final q50.a_2<AppConfig> settings;

    public AppConfigLoaderFactory(final q50.a_2<Context> context, final q50.a_2<Logger> logger,
                                  final q50.a_2<JsonSerializer2> parser,
                                  final q50.a_2<AppConfigStore> store,
                                  final q50.a_2<AppConfigFileLoader> loader,
                                  final q50.a_2<AppConfig> settings) {
        this.context = context;
        this.logger = logger;
        this.parser = parser;
        this.store = store;
        this.loader = loader;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        Logger logger = this.logger.get();
        JsonSerializer2 parser = this.parser.get();
        AppConfigStore store = this.store.get();
        AppConfigFileLoader loader = this.loader.get();
        AppConfig settings = this.settings.get();
        // Argument order differs from field order: logger, parser, store, loader, settings.
        return new AppConfigLoader(logger, parser, store, loader, settings);
    }
}
