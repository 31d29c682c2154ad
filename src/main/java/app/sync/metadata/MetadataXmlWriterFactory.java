/*
 * Dagger factory that builds a MetadataXmlWriter from providers of storage settings, logger and
 * tracked file output factory.
 */
package app.sync.metadata;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.TrackedFileOutputFactory;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MetadataXmlWriterFactory implements Factory {
    private final Provider<TrackedFileOutputFactory> fileFactoryProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<DataStorage> preferencesProvider;

    /**
     * The parameter order matches the order the MetadataXmlWriter constructor expects, not the
     * order the fields are declared in.
     */
    public MetadataXmlWriterFactory(Provider<DataStorage> preferences, Provider<Logger> logger, Provider<TrackedFileOutputFactory> fileFactory) {
        this.preferencesProvider = preferences;
        this.loggerProvider = logger;
        this.fileFactoryProvider = fileFactory;
    }

    @Override
    public final Object get() {
        DataStorage preferences = this.preferencesProvider.get();
        Logger loggerProvider = this.loggerProvider.get();
        TrackedFileOutputFactory fileFactoryProvider = this.fileFactoryProvider.get();
        return new MetadataXmlWriter(preferences, loggerProvider, fileFactoryProvider);
    }
}
