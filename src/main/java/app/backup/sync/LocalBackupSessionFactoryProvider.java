/*
 * Supplies a new LocalBackupSessionFactory on each get() call, as a Dagger factory. It forwards
 * its nine providers unresolved, so no dependency is created until the factory's create() runs.
 */
package app.backup.sync;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

public final class LocalBackupSessionFactoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncManagerProvider;
    private final javax.inject.Provider<app.feature.SyncHelper> backupHelperProvider;
    private final javax.inject.Provider<app.feature.HandlerFactory> timeoutPolicyProvider;
    private final javax.inject.Provider<SharedInstanceFactory> messengerFactoryProvider;
    private final javax.inject.Provider<app.feature.SyncFlagsPolicy> stateProvider;
    private final javax.inject.Provider<SyncPreferenceStore> dataPolicyProvider;
    private final javax.inject.Provider<apiconfig.SncConfigManager> featureFlagsProvider;

    /**
     * Only stores the providers. Null checks happen later, in the LocalBackupSessionFactory
     * constructor, when get() runs.
     */
    public LocalBackupSessionFactoryProvider(javax.inject.Provider<Context> provider, javax.inject.Provider<com.minonia.android.util.Logger> provider2, javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> provider3, javax.inject.Provider<app.feature.SyncHelper> provider4, javax.inject.Provider<app.feature.HandlerFactory> provider5, javax.inject.Provider<SharedInstanceFactory> provider6, javax.inject.Provider<app.feature.SyncFlagsPolicy> provider7, javax.inject.Provider<SyncPreferenceStore> provider8, javax.inject.Provider<apiconfig.SncConfigManager> provider9) {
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

    /**
     * A new factory per call. The factory holds providers rather than values, so two factories
     * built from the same providers differ only in identity.
     */
    @Override
    public final Object get() {
        return new LocalBackupSessionFactory(this.contextProvider, this.loggerProvider, this.syncManagerProvider, this.backupHelperProvider, this.timeoutPolicyProvider, this.messengerFactoryProvider, this.stateProvider, this.dataPolicyProvider, this.featureFlagsProvider);
    }
}
