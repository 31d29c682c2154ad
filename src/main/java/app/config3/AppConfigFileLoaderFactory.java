package app.config3;

import android.content.Context;

import app.config5.AppConfig;
import app.config5.JsonSerializer2;

import com.minonia.android.util.Logger;

/**
 * Each get() call fetches every dependency and returns a new AppConfigFileLoader; nothing is
 * cached here.
 */
public final class AppConfigFileLoaderFactory implements n50.d_2 {

    private final q50.a_2<Context> context;
    private final q50.a_2<Logger> logger;
    private final q50.a_2<JsonSerializer2> parser;
    private final q50.a_2<AppConfig> settings;

    public AppConfigFileLoaderFactory(final q50.a_2<Context> context,
                                      final q50.a_2<Logger> logger,
                                      final q50.a_2<JsonSerializer2> parser,
                                      final q50.a_2<AppConfig> settings) {
        this.context = context;
        this.logger = logger;
        this.parser = parser;
        this.settings = settings;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        Logger logger = this.logger.get();
        JsonSerializer2 parser = this.parser.get();
        AppConfig settings = this.settings.get();
        // Argument order: context, logger, parser, settings.
        return new AppConfigFileLoader(context, logger, parser, settings);
    }
}
