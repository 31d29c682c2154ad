package app.backup.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

/**
 * Each get() builds a new LocalBackupSessionFactory around the same providers.
 */
public final class LocalBackupSessionFactoryProvider implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncManagerProvider;
    private final q50.a_2<app.feature.SyncHelper> backupHelperProvider;
    private final q50.a_2<app.feature.HandlerFactory> timeoutPolicyProvider;
    private final q50.a_2<SharedInstanceFactory> messengerFactoryProvider;
    private final q50.a_2<app.feature.SyncFlagsPolicy> stateProvider;
    private final q50.a_2<SyncPreferenceStore> dataPolicyProvider;
    private final q50.a_2<apiconfig.SncConfigManager> featureFlagsProvider;

    /**
     * Stored without null checks. A null provider surfaces as NullPointerException from the
     * LocalBackupSessionFactory constructor, on the first get().
     */
    public LocalBackupSessionFactoryProvider(q50.a_2<Context> provider, q50.a_2<com.minonia.android.util.Logger> provider2, q50.a_2<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> provider3, q50.a_2<app.feature.SyncHelper> provider4, q50.a_2<app.feature.HandlerFactory> provider5, q50.a_2<SharedInstanceFactory> provider6, q50.a_2<app.feature.SyncFlagsPolicy> provider7, q50.a_2<SyncPreferenceStore> provider8, q50.a_2<apiconfig.SncConfigManager> provider9) {
        this.contextProvider = provider;
        this.loggerProvider = provider2;
        this.syncManagerProvider = provider3;
        this.backupHelperProvider = provider4;
        this.timeoutPolicyProvider = provider5;
        this.messengerFactoryProvider = provider6;
        this.stateProvider = provider7;
        this.dataPolicyProvider = provider8;
        this.featureFlagsProvider = provider9;
    }

    @Override
    public final Object get() {
        // Providers pass unresolved and in the factory's parameter order; nothing is obtained from
        // them until create() runs.
        return new LocalBackupSessionFactory(this.contextProvider, this.loggerProvider, this.syncManagerProvider, this.backupHelperProvider, this.timeoutPolicyProvider, this.messengerFactoryProvider, this.stateProvider, this.dataPolicyProvider, this.featureFlagsProvider);
    }
}
