/*
 * Dagger factory that creates a new FileNodeParserFactory from the settings and logger providers
 * on every get call; a null provider is caught only then, by that factory's constructor.
 */
package app.xml;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileNodeParserFactoryProvider implements Factory {

    private final Provider<DataConverter> settingsProvider;

    private final Provider<Logger> loggerProvider;

    public FileNodeParserFactoryProvider(Provider<DataConverter> settingsProvider, Provider<Logger> loggerProvider) {
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        return new FileNodeParserFactory(settingsProvider, loggerProvider);
    }
}
