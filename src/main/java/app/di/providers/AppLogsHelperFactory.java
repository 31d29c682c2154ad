package app.di.providers;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.ZipCompressor;
import com.minonia.android.util.Logger;
import n50.d_2;
import q50.a_2;

/**
 * Every get() builds a new LogFileUtils with the Logger, the Context and the ZipCompressor, in
 * that order.
 */
public final class AppLogsHelperFactory implements d_2 {
    private final a_2<Logger> utilProvider;
    private final a_2<Context> contextProvider;
    private final a_2<ZipCompressor> settingsProvider;

    public AppLogsHelperFactory(a_2<Logger> utilProvider, a_2<Context> contextProvider,
                                a_2<ZipCompressor> readableVideoStatusParserProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        // settingsProvider holds the ZipCompressor from the readableVideoStatusParserProvider
        // parameter.
        this.settingsProvider = readableVideoStatusParserProvider;
    }

    @Override
    public final Object get() {
        return new LogFileUtils(utilProvider.get(), contextProvider.get(), settingsProvider.get());
    }
}
