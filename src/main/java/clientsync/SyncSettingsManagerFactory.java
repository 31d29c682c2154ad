/*
 * Dagger factory that builds a SyncSettingsManager from six providers through its constructor,
 * then sets the seventh dependency, the SharedPreferenceStore, directly on the protected
 * settingsStore field. Each get() returns a new, unstarted manager. start() is not called here, so
 * no settings are loaded and no observer or config listener is registered until the caller does
 * so.
 */
package clientsync;

import android.content.Context;

import app.feature.Placeholder;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import preferences.SharedPreferenceStore;

public final class SyncSettingsManagerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager>
                                syncManagerProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * The Placeholder from this provider is passed only so the constructor can null-check it; a
     * null value makes get() throw.
     */
    private final javax.inject.Provider<Placeholder> actionProvider;
    private final javax.inject.Provider<BackupTimerManager> alarmSchedulerProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SncConfigManager> configProvider;
    private final javax.inject.Provider<SharedPreferenceStore> settingsStoreProvider;

    public SyncSettingsManagerFactory(
            final javax.inject.Provider<Context> contextProvider, final javax.inject.Provider<SncConfigManager> configProvider,
            final javax.inject.Provider<Logger> loggerProvider,
            final javax.inject.Provider<SyncBackupManager> syncManagerProvider, final javax.inject.Provider<BackupTimerManager> alarmSchedulerProvider,
            final javax.inject.Provider<Placeholder> actionProvider,
            final javax.inject.Provider<SharedPreferenceStore> settingsStoreProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.alarmSchedulerProvider = alarmSchedulerProvider;
        this.actionProvider = actionProvider;
        this.settingsStoreProvider = settingsStoreProvider;
    }

    @Override
    public final Object get() {
        final SyncSettingsManager instance =
            new SyncSettingsManager(contextProvider.get(),
                configProvider.get(),
                loggerProvider.get(),
                syncManagerProvider.get(),
                alarmSchedulerProvider.get(),
                actionProvider.get());
        // Field injection happens after the constructor returns, so code run inside the
        // constructor must not rely on settingsStore; the shown constructor does not.
        instance.settingsStore = settingsStoreProvider.get();
        return instance;
    }
}
