package clientsync;

import android.content.Context;

import app.feature.Placeholder;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;
import preferences.SharedPreferenceStore;

/**
 * Builds a new SyncSettingsManager on every get call; nothing is cached here.
 */
public final class SyncSettingsManagerFactory implements n50.d_2 {

    private final q50.a_2<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager>
                                syncManagerProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Placeholder> actionProvider;
    private final q50.a_2<BackupTimerManager> alarmSchedulerProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<SncConfigManager> configProvider;
    private final q50.a_2<SharedPreferenceStore> settingsStoreProvider;

    public SyncSettingsManagerFactory(
            final q50.a_2<Context> contextProvider, final q50.a_2<SncConfigManager> configProvider,
            final q50.a_2<Logger> loggerProvider,
            final q50.a_2<SyncBackupManager> syncManagerProvider, final q50.a_2<BackupTimerManager> alarmSchedulerProvider,
            final q50.a_2<Placeholder> actionProvider,
            final q50.a_2<SharedPreferenceStore> settingsStoreProvider) {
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
        // The constructor's argument order differs from this factory's parameter order, so match
        // arguments by type when editing.
        final SyncSettingsManager instance =
            new SyncSettingsManager(contextProvider.get(),
                configProvider.get(),
                loggerProvider.get(),
                syncManagerProvider.get(),
                alarmSchedulerProvider.get(),
                actionProvider.get());
        // Assigned after construction because the constructor takes no store. rescheduleIfNeeded
        // dereferences it, so an instance built another way must set it too.
        instance.settingsStore = settingsStoreProvider.get();
        return instance;
    }
}
