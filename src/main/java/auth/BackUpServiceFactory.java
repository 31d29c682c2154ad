/*
 * Builds a new AuthenticationListenerImpl on each get() from six providers. The back-up service,
 * the download queue and the sync settings manager are handed over as get method references and
 * resolved only when the listener invokes them. The logger, preference store and authentication
 * callback are resolved immediately.
 */
package auth;

import app.download3.DownloadQueue;
import clientsync.SyncSettingsManager;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import preferences.PreferenceStore;
import javax.inject.Provider;

public final class BackUpServiceFactory implements Factory {
    private final Provider<AuthenticationCallback> authenticationCallbackProvider;
    private final Provider<DigitalVaultBackUpService> backUpServiceProvider;
    private final Provider<DownloadQueue> downloadQueueProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<PreferenceStore> preferenceStoreProvider;
    private final Provider<SyncSettingsManager> syncSettingsManagerProvider;

    public BackUpServiceFactory(Provider<DigitalVaultBackUpService> provider, Provider<DownloadQueue> provider2, Provider<Logger> provider3, Provider<PreferenceStore> provider4, Provider<AuthenticationCallback> provider5, Provider<SyncSettingsManager> provider6) {
        this.backUpServiceProvider = provider;
        this.downloadQueueProvider = provider2;
        this.loggerProvider = provider3;
        this.preferenceStoreProvider = provider4;
        this.authenticationCallbackProvider = provider5;
        this.syncSettingsManagerProvider = provider6;
    }

    @Override
    public final Object get() {
        // The method references capture the Provider objects themselves, so every later invocation
        // goes through the same provider. The argument order here, not the field order, must match
        // the listener's constructor.
        AuthenticationListenerImpl authenticationListenerImpl = new AuthenticationListenerImpl(this.backUpServiceProvider::get, this.downloadQueueProvider::get, this.loggerProvider.get(), this.preferenceStoreProvider.get(), this.authenticationCallbackProvider.get(), this.syncSettingsManagerProvider::get);
        return authenticationListenerImpl;
    }
}
