/*
 * Creates DvJobParser instances for a given input stream, pulling a fresh DataConverter, Logger
 * and FileNodeParserFactory from the stored providers on each create call. Every provider, every
 * value obtained from one and the stream are checked for null. A null fails with a
 * NullPointerException that carries its argument index.
 */
package app.xml;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

import java.io.InputStream;

public final class DvJobParserFactory {

    private final Provider<DataConverter> settingsProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<FileNodeParserFactory> fileNodeParserFactoryProvider;

    public DvJobParserFactory(Provider<DataConverter> settingsProvider, Provider<Logger> loggerProvider, Provider<FileNodeParserFactory> fileNodeParserFactoryProvider) {
        checkNotNullArg(settingsProvider, 1);
        this.settingsProvider = settingsProvider;
        checkNotNullArg(loggerProvider, 2);
        this.loggerProvider = loggerProvider;
        checkNotNullArg(fileNodeParserFactoryProvider, 3);
        this.fileNodeParserFactoryProvider = fileNodeParserFactoryProvider;
    }

    /**
     * Returns its argument unchanged when it is non-null, otherwise throws NullPointerException;
     * in create, indices 1 to 4 follow the parameter order of the DvJobParser constructor.
     */
    private static <T> T checkNotNullArg(T t, int i) {
        if (t == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return t;
    }

    /**
     * Providers are queried on every call, so whether two parsers share dependency instances
     * depends on the scopes of those providers.
     */
    public final DvJobParser create(InputStream inputStream) {
        DataConverter dataConverter = settingsProvider.get();
        checkNotNullArg(dataConverter, 1);
        Logger logger = loggerProvider.get();
        checkNotNullArg(logger, 2);
        FileNodeParserFactory fileNodeParserFactory = fileNodeParserFactoryProvider.get();
        checkNotNullArg(fileNodeParserFactory, 3);
        checkNotNullArg(inputStream, 4);
        return new DvJobParser(dataConverter, logger, fileNodeParserFactory, inputStream);
    }
}
