/*
 * Builds a new LogFileUtils on each get call from a Logger, a Context and a ZipCompressor, each
 * resolved from its provider at that call.
 */
package app.di.providers;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.ZipCompressor;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppLogsHelperFactory implements Factory {
    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    /**
     * Holds the ZipCompressor provider; the constructor takes it under the parameter name
     * readableVideoStatusParserProvider.
     */
    private final Provider<ZipCompressor> settingsProvider;

    public AppLogsHelperFactory(Provider<Logger> utilProvider, Provider<Context> contextProvider,
                                Provider<ZipCompressor> readableVideoStatusParserProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = readableVideoStatusParserProvider;
    }

    @Override
    public final Object get() {
        // No instance is cached; every call yields a separate LogFileUtils.
        return new LogFileUtils(utilProvider.get(), contextProvider.get(), settingsProvider.get());
    }
}
