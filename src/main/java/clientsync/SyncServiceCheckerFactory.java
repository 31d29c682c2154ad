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

/**
 * Builds a new SyncServiceChecker on every call; nothing is cached here.
 */
public final class SyncServiceCheckerFactory implements n50.d_2 {

    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<DescriptionItemStore> descriptionMapperProvider;
    private final q50.a_2<SyncSettingsManager> settingsProvider;
    private final q50.a_2<SyncBackupManager> syncManagerProvider;
    private final q50.a_2<PermissionManager> permissionCheckerProvider;
    private final q50.a_2<ContactSyncService> queryProvider;
    private final q50.a_2<MineVanController> smsCallLogHelperProvider;
    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<AssetScannerSdkManager> assetScannerProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;
    private final q50.a_2<DigitalVaultBackUpService> backupServiceProvider;

    /**
     * Parameter order matches the SyncServiceChecker constructor, not the order in which the
     * fields are declared.
     */
    public SyncServiceCheckerFactory(final q50.a_2<Context> contextProvider,
                                     final q50.a_2<Logger> LoggerProvider,
                                     final q50.a_2<SyncBackupManager> syncManagerProvider,
                                     final q50.a_2<MineVanController> smsCallLogHelperProvider,
                                     final q50.a_2<DigitalVaultBackUpService>  backupServiceProvider,
                                     final q50.a_2<SyncSettingsManager> settingsProvider,
                                     final q50.a_2<ContactSyncService> queryProvider,
                                     final q50.a_2<NabUtil> nabUtilProvider,
                                     final q50.a_2<PermissionManager> permissionCheckerProvider,
                                     final q50.a_2<DescriptionItemStore> descriptionMapperProvider,
                                     final q50.a_2<AssetScannerSdkManager> assetScannerProvider){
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
        // The sync manager provider is passed on unresolved, so no SyncBackupManager is obtained
        // when the checker is built. Every other dependency is resolved here.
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
