/*
 * Builds a new LogWriter on each get call from seven values, each resolved from its provider at
 * that moment; the LogFileUtils and LoggingSession it takes are the same types that
 * AppLogsHelperFactory and AppLogsSchedulerFactory produce.
 */
package app.di.providers;

import android.content.Context;

import app.security.CryptoHelper;
import com.minonia.android.applogs.LogWriter;
import com.minonia.android.applogs.LoggingSession;
import com.minonia.android.util.Logger;
import com.minonia.mockable.java.lang.ThreadUtils;
import apiconfig.ConfigProperties;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppLogsManagerFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    /**
     * Holds the CryptoHelper provider, passed in as requestManagerProvider.
     */
    private final Provider<CryptoHelper> networkInfoProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<LogFileUtils> helperProvider;
    /**
     * Supplies LoggingSession, and loggerProvider below supplies ConfigProperties; these field
     * names do not match the types they carry.
     */
    private final Provider<LoggingSession> applogsFactoryProvider;
    private final Provider<ConfigProperties> loggerProvider;

    public AppLogsManagerFactory(Provider<Logger> utilProvider,
                                 Provider<Context> contextProvider,
                                 Provider<CryptoHelper> requestManagerProvider,
                                 Provider<ThreadUtils> threadUtilsProvider,
                                 Provider<LogFileUtils> helperProvider,
                                 Provider<LoggingSession> applogsFactoryProvider,
                                 Provider<ConfigProperties> loggerProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.networkInfoProvider = requestManagerProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.helperProvider = helperProvider;
        this.applogsFactoryProvider = applogsFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match LogWriter's constructor; arguments resolve left to right, so
        // the Logger provider is asked first and the ConfigProperties provider last. Nothing is
        // cached, so two calls give two separate LogWriter objects.
        return new LogWriter(utilProvider.get(), contextProvider.get(), networkInfoProvider.get(),
                             threadUtilsProvider.get(), helperProvider.get(),
                             applogsFactoryProvider.get(), loggerProvider.get());
    }
}
