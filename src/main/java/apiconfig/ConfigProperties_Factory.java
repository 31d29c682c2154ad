/*
 * Dagger factory that builds a new ConfigProperties on every get(), taking each dependency from
 * its provider at that moment. Arguments go in positionally in constructor order: logger, file
 * factory, stream opener, name, storage handler, toast helper and dispatcher provider.
 */
package apiconfig;

import app.concurrency.DispatcherProvider;
import app.providers.FileFactory;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigProperties_Factory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<FileFactory> settingsProvider;
    private final Provider<FileStreamOpener> utilsProvider;
    private final Provider<String> nameProvider;
    private final Provider<StorageHandler> storageProvider;
    /**
     * Supplies the ToastHelper, the sixth constructor argument.
     */
    private final Provider<ToastHelper> propertiesProvider;
    /**
     * Supplies the DispatcherProvider, the last constructor argument.
     */
    private final Provider<DispatcherProvider> toasterProvider;

    public ConfigProperties_Factory(Provider<Logger> loggerProvider, Provider<FileFactory> settingsProvider, Provider<FileStreamOpener> utilsProvider, Provider<String> nameProvider, Provider<StorageHandler> storageProvider, Provider<ToastHelper> propertiesProvider, Provider<DispatcherProvider> toasterProvider) {
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.nameProvider = nameProvider;
        this.storageProvider = storageProvider;
        this.propertiesProvider = propertiesProvider;
        this.toasterProvider = toasterProvider;
    }

    public final Object get() {
        // Nothing is cached, so each call runs the ConfigProperties constructor again and starts
        // another loader.
        return new ConfigProperties(this.loggerProvider.get(), this.settingsProvider.get(), this.utilsProvider.get(), this.nameProvider.get(), this.storageProvider.get(), this.propertiesProvider.get(), this.toasterProvider.get());
    }
}
