package app.xml;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import di.inject.InstanceProvider;

public final class FileNodeParserFactoryProvider implements Factory {

    private final InstanceProvider<DataConverter> settingsProvider;

    private final InstanceProvider<Logger> loggerProvider;

    public FileNodeParserFactoryProvider(InstanceProvider<DataConverter> settingsProvider, InstanceProvider<Logger> loggerProvider) {
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Each call builds a new factory; the providers are null-checked by the FileNodeParserFactory
     * constructor.
     */
    @Override
    public final Object get() {
        return new FileNodeParserFactory(settingsProvider, loggerProvider);
    }
}
