package app.di.providers;

import android.content.Context;

import app.security.CryptoHelper;
import com.minonia.android.applogs.LogWriter;
import com.minonia.android.applogs.LoggingSession;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import apiconfig.ConfigProperties;
import n50.d_2;
import q50.a_2;

/**
 * Every get() builds a new LogWriter, resolving all seven fields.
 */
public final class AppLogsManagerFactory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<Context> contextProvider;
    private final a_2<CryptoHelper> networkInfoProvider;
    private final a_2<ThreadUtils> threadUtilsProvider;
    private final a_2<LogFileUtils> helperProvider;
    private final a_2<LoggingSession> applogsFactoryProvider;
    private final a_2<ConfigProperties> loggerProvider;

    public AppLogsManagerFactory(a_2<Logger> utilProvider,
                                 a_2<Context> contextProvider,
                                 a_2<CryptoHelper> requestManagerProvider,
                                 a_2<ThreadUtils> threadUtilsProvider,
                                 a_2<LogFileUtils> helperProvider,
                                 a_2<LoggingSession> applogsFactoryProvider,
                                 a_2<ConfigProperties> loggerProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        // Names differ from types. networkInfoProvider holds the CryptoHelper from
        // requestManagerProvider, and loggerProvider holds the ConfigProperties.
        this.networkInfoProvider = requestManagerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.helperProvider = helperProvider;
        this.applogsFactoryProvider = applogsFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so the get() calls run in this order, from the
        // Logger through to the ConfigProperties.
        return new LogWriter(utilProvider.get(), contextProvider.get(), networkInfoProvider.get(),
                             threadUtilsProvider.get(), helperProvider.get(),
                             applogsFactoryProvider.get(), loggerProvider.get());
    }
}
