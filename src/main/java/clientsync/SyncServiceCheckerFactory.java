/*
 * Dagger factory that assembles a SyncServiceChecker from eleven providers on every get(). Ten of
 * them are resolved to instances at that moment. The SyncBackupManager provider is handed over
 * unresolved, so get() is never called on it here. Each get() therefore yields a fresh checker;
 * whether its dependencies are shared with other checkers depends on how the providers are bound,
 * not on this code.
 */
package clientsync;

import android.content.Context;

import app.contacts.sync2.ContactSyncService;
import app.minevan.MineVanController;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import permission.PermissionManager;

public final class SyncServiceCheckerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<DescriptionItemStore> descriptionMapperProvider;
    private final javax.inject.Provider<SyncSettingsManager> settingsProvider;
    private final javax.inject.Provider<SyncBackupManager> syncManagerProvider;
    private final javax.inject.Provider<PermissionManager> permissionCheckerProvider;
    private final javax.inject.Provider<ContactSyncService> queryProvider;
    private final javax.inject.Provider<MineVanController> smsCallLogHelperProvider;
    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<AssetScannerSdkManager> assetScannerProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<DigitalVaultBackUpService> backupServiceProvider;

    /**
     * Parameters follow the SyncServiceChecker constructor order: Context, Logger,
     * SyncBackupManager, MineVanController, DigitalVaultBackUpService, SyncSettingsManager,
     * ContactSyncService, NabUtil, PermissionManager, DescriptionItemStore,
     * AssetScannerSdkManager. The field declarations above use a different order, so assignments
     * must be matched by name, not by position.
     */
    public SyncServiceCheckerFactory(final javax.inject.Provider<Context> contextProvider,
                                     final javax.inject.Provider<Logger> LoggerProvider,
                                     final javax.inject.Provider<SyncBackupManager> syncManagerProvider,
                                     final javax.inject.Provider<MineVanController> smsCallLogHelperProvider,
                                     final javax.inject.Provider<DigitalVaultBackUpService>  backupServiceProvider,
                                     final javax.inject.Provider<SyncSettingsManager> settingsProvider,
                                     final javax.inject.Provider<ContactSyncService> queryProvider,
                                     final javax.inject.Provider<NabUtil> nabUtilProvider,
                                     final javax.inject.Provider<PermissionManager> permissionCheckerProvider,
                                     final javax.inject.Provider<DescriptionItemStore> descriptionMapperProvider,
                                     final javax.inject.Provider<AssetScannerSdkManager> assetScannerProvider){
        this.contextProvider = contextProvider;
        this.loggerProvider = LoggerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.smsCallLogHelperProvider = smsCallLogHelperProvider;
        this.backupServiceProvider = backupServiceProvider;
        this.settingsProvider = settingsProvider;
        this.queryProvider = queryProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.descriptionMapperProvider = descriptionMapperProvider;
        this.assetScannerProvider = assetScannerProvider;
    }

    @Override
    public final Object get() {
        // Arguments are passed in constructor order; syncManagerProvider goes in as the provider
        // itself, matching the checker's Provider-typed parameter.
        return new SyncServiceChecker(contextProvider.get(),
            loggerProvider.get(),
            syncManagerProvider, smsCallLogHelperProvider.get(),
            backupServiceProvider.get(), settingsProvider.get(),
            queryProvider.get(),
            nabUtilProvider.get(), permissionCheckerProvider.get(),
            descriptionMapperProvider.get(),
            assetScannerProvider.get());
    }
}
