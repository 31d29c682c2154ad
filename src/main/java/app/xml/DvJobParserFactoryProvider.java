package app.xml;

import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import di.inject.InstanceProvider;

public final class DvJobParserFactoryProvider implements Factory {

    private final InstanceProvider<DataConverter> settingsProvider;

    private final InstanceProvider<Logger> loggerProvider;

    private final InstanceProvider<FileNodeParserFactory> fileNodeParserFactoryProvider;

    public DvJobParserFactoryProvider(InstanceProvider<DataConverter> settingsProvider, InstanceProvider<Logger> loggerProvider, InstanceProvider<FileNodeParserFactory> fileNodeParserFactoryProvider) {
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.fileNodeParserFactoryProvider = fileNodeParserFactoryProvider;
    }

    /**
     * Each call builds a new factory. The providers are null-checked in the DvJobParserFactory
     * constructor, not here.
     */
    @Override
    public final Object get() {
        return new DvJobParserFactory(settingsProvider, loggerProvider, fileNodeParserFactoryProvider);
    }
}
