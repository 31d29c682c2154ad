/*
 * Dagger factory that builds a new SyncCallbacks on every get. Each of its six providers is
 * resolved again on each call, and the results are passed in the order of the SyncCallbacks
 * constructor.
 */
package app.sync3;

import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.features.melvilin.MediaNewFolderHandler;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentSyncFactory implements Factory {

    private final Provider<Logger> loggerProvider;
    private final Provider<SncConfigManager> settingsProvider;
    /**
     * Supplies the SyncState, the third SyncCallbacks argument.
     */
    private final Provider<SyncState> syncHelperProvider;
    /**
     * Supplies the DataStorage, the fourth argument.
     */
    private final Provider<DataStorage> utilProvider;
    private final Provider<SyncBackupManager> syncProvider;
    /**
     * Supplies the MediaNewFolderHandler, the last argument.
     */
    private final Provider<MediaNewFolderHandler> melviLinProvider;

    public ContentSyncFactory(Provider<Logger> loggerProvider,
        Provider<SncConfigManager> settingsProvider,
        Provider<SyncState> syncHelperProvider,
        Provider<DataStorage> utilProvider,
        Provider<SyncBackupManager> syncProvider,
        Provider<MediaNewFolderHandler> melviLinProvider) {
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.syncHelperProvider = syncHelperProvider;
        this.utilProvider = utilProvider;
        this.syncProvider = syncProvider;
        this.melviLinProvider = melviLinProvider;
    }

    @Override
    public Object get() {
        // Argument order: Logger, SncConfigManager, SyncState, DataStorage, SyncBackupManager,
        // MediaNewFolderHandler.
        return new SyncCallbacks(loggerProvider.get(),
            settingsProvider.get(),
            syncHelperProvider.get(),
            utilProvider.get(),
            syncProvider.get(),
            melviLinProvider.get());
    }
}
