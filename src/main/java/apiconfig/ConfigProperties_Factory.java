package apiconfig;

import app.concurrency.DispatcherProvider;
import app.providers.FileFactory;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.FileStreamOpener;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import n50.d_2;
import q50.a_2;

/**
 * Every get() creates a new ConfigProperties and so starts a new debug-config load.
 */
public final class ConfigProperties_Factory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<FileFactory> settingsProvider;
    private final a_2<FileStreamOpener> utilsProvider;
    private final a_2<String> nameProvider;
    private final a_2<StorageHandler> storageProvider;
    /**
     * These two names are swapped against their types: propertiesProvider supplies the
     * ToastHelper, and toasterProvider supplies the DispatcherProvider. get() passes them in
     * constructor order.
     */
    private final a_2<ToastHelper> propertiesProvider;
    private final a_2<DispatcherProvider> toasterProvider;

    public ConfigProperties_Factory(a_2<Logger> loggerProvider, a_2<FileFactory> settingsProvider, a_2<FileStreamOpener> utilsProvider, a_2<String> nameProvider, a_2<StorageHandler> storageProvider, a_2<ToastHelper> propertiesProvider, a_2<DispatcherProvider> toasterProvider) {
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.utilsProvider = utilsProvider;
        this.nameProvider = nameProvider;
        this.storageProvider = storageProvider;
        this.propertiesProvider = propertiesProvider;
        this.toasterProvider = toasterProvider;
    }

    public final Object get() {
        return new ConfigProperties(this.loggerProvider.get(), this.settingsProvider.get(), this.utilsProvider.get(), this.nameProvider.get(), this.storageProvider.get(), this.propertiesProvider.get(), this.toasterProvider.get());
    }
}
