/*
 * Dagger factory whose get builds a new DvJobParserFactory from the three stored providers on each
 * call. This constructor makes no null checks of its own, so a null provider is rejected only when
 * get constructs the factory.
 */
package app.xml;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DvJobParserFactoryProvider implements Factory {

    private final Provider<DataConverter> settingsProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<FileNodeParserFactory> fileNodeParserFactoryProvider;

    public DvJobParserFactoryProvider(Provider<DataConverter> settingsProvider, Provider<Logger> loggerProvider, Provider<FileNodeParserFactory> fileNodeParserFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.fileNodeParserFactoryProvider = fileNodeParserFactoryProvider;
    }

    @Override
    public final Object get() {
        return new DvJobParserFactory(settingsProvider, loggerProvider, fileNodeParserFactoryProvider);
    }
}
