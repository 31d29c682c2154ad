/*
 * Builds LocalBackupSession instances. Eight dependencies come from providers; the caller supplies
 * the Looper and session id. Providers are null-checked once in the constructor. Each value they
 * return is checked again inside create(), so a missing dependency fails before the session is
 * constructed.
 */
package app.backup.sync;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;

final class LocalBackupSessionFactory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncManagerProvider;
    private final javax.inject.Provider<app.feature.SyncHelper> backupHelperProvider;
    /**
     * Despite its name, this provider supplies the HandlerFactory, the fifth constructor argument
     * of the session.
     */
    private final javax.inject.Provider<app.feature.HandlerFactory> timeoutPolicyProvider;
    private final javax.inject.Provider<SharedInstanceFactory> messengerFactoryProvider;
    /**
     * Supplies the SyncFlagsPolicy, which the session stores as timeoutPolicy.
     */
    private final javax.inject.Provider<app.feature.SyncFlagsPolicy> stateProvider;
    private final javax.inject.Provider<SyncPreferenceStore> dataPolicyProvider;
    private final javax.inject.Provider<apiconfig.SncConfigManager> featureFlagsProvider;

    /**
     * Rejects null providers immediately, numbering them 1 to 9 in argument order.
     */
    LocalBackupSessionFactory(javax.inject.Provider<Context> contextProvider2, javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider2, javax.inject.Provider<com.bridato.syncdrive.android.model.util.sync.SyncBackupManager> syncManagerProvider2, javax.inject.Provider<app.feature.SyncHelper> backupHelperProvider2, javax.inject.Provider<app.feature.HandlerFactory> timeoutPolicyProvider2, javax.inject.Provider<SharedInstanceFactory> messengerFactoryProvider2, javax.inject.Provider<app.feature.SyncFlagsPolicy> stateProvider2, javax.inject.Provider<SyncPreferenceStore> dataPolicyProvider2, javax.inject.Provider<apiconfig.SncConfigManager> featureFlagsProvider2) {
        this.contextProvider = checkNotNull(contextProvider2, 1);
        this.loggerProvider = checkNotNull(loggerProvider2, 2);
        this.syncManagerProvider = checkNotNull(syncManagerProvider2, 3);
        this.backupHelperProvider = checkNotNull(backupHelperProvider2, 4);
        this.timeoutPolicyProvider = checkNotNull(timeoutPolicyProvider2, 5);
        this.messengerFactoryProvider = checkNotNull(messengerFactoryProvider2, 6);
        this.stateProvider = checkNotNull(stateProvider2, 7);
        this.dataPolicyProvider = checkNotNull(dataPolicyProvider2, 8);
        this.featureFlagsProvider = checkNotNull(featureFlagsProvider2, 9);
    }

    /**
     * Resolves every provider on each call, so each session gets whatever instances the providers
     * hand out at that moment. Only looper is checked among the caller's arguments, reported as
     * index 8. The primitive sessionId needs no check. The two trailing dependencies report
     * indices 10 and 11.
     */
    final LocalBackupSession create(Looper looper, int sessionId) {
        return new LocalBackupSession(checkNotNull(this.contextProvider.get(), 1), checkNotNull(this.loggerProvider.get(), 2), checkNotNull(this.syncManagerProvider.get(), 3), checkNotNull(this.backupHelperProvider.get(), 4), checkNotNull(this.timeoutPolicyProvider.get(), 5), checkNotNull(this.messengerFactoryProvider.get(), 6), checkNotNull(this.stateProvider.get(), 7), checkNotNull(looper, 8), sessionId, checkNotNull(this.dataPolicyProvider.get(), 10), checkNotNull(this.featureFlagsProvider.get(), 11));
    }

    /**
     * Throws NullPointerException whose message comes from r_2.a, given the fixed text and the
     * argument index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", argumentIndex));
    }
}
