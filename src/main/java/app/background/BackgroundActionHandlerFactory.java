package app.background;

import android.os.Handler;

import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.util.Logger;

import apiconfig.SncConfigManager;
import app.analytics5.CampaignService;
import permission.PermissionManager;
import app.session.SettingsAnalytics;
import clientsync.SyncSettingsManager;

/**
 * Each get() builds a new BackgroundActionHandler with freshly resolved dependencies.
 */
public final class BackgroundActionHandlerFactory implements n50.d_2 {
    private final q50.a_2<ActivityLauncher> activityLauncherProvider;
    private final q50.a_2<SettingsAnalytics> backupConfigProvider;
    private final q50.a_2<SncConfigManager> featureFlagsProvider;
    private final q50.a_2<CampaignService> intentHandlerProvider;
    private final q50.a_2<Handler> handlerProvider;
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<PermissionManager> permissionCheckerProvider;
    private final q50.a_2<app.producers.IntentFactory> prefsProvider;
    private final q50.a_2<SyncSettingsManager> settingsProvider;
    private final q50.a_2<SyncBackupManager> syncManagerProvider;

    /**
     * Argument order is fixed and mapped by position: logger, sync settings, sync manager,
     * campaign service, intent factory, settings analytics, permission manager, activity launcher,
     * config manager, handler.
     */
    public BackgroundActionHandlerFactory(q50.a_2<Logger> provider,
                                          q50.a_2<SyncSettingsManager> provider2,
                                          q50.a_2<SyncBackupManager> provider3,
                                          q50.a_2<CampaignService> provider4,
                                          q50.a_2<app.producers.IntentFactory> provider5,
                                          q50.a_2<SettingsAnalytics> provider6,
                                          q50.a_2<PermissionManager> provider7,
                                          q50.a_2<ActivityLauncher> provider8,
                                          q50.a_2<SncConfigManager> provider9,
                                          q50.a_2<Handler> provider10)
    {
        this.utilProvider = provider;
        this.settingsProvider = provider2;
        this.syncManagerProvider = provider3;
        this.intentHandlerProvider = provider4;
        this.prefsProvider = provider5;
        this.backupConfigProvider = provider6;
        this.permissionCheckerProvider = provider7;
        this.activityLauncherProvider = provider8;
        this.featureFlagsProvider = provider9;
        this.handlerProvider = provider10;
    }

    @Override
    public final Object get() {
        Logger logger = this.utilProvider.get();
        SyncSettingsManager settings = this.settingsProvider.get();
        SyncBackupManager syncManager = this.syncManagerProvider.get();
        CampaignService intentHandler = this.intentHandlerProvider.get();
        // obtained but not passed to the handler
        this.prefsProvider.get();
        SettingsAnalytics backupConfig = this.backupConfigProvider.get();
        ActivityLauncher activityLauncher = this.activityLauncherProvider.get();
        SncConfigManager featureFlags = this.featureFlagsProvider.get();
        // This Handler is where enableBackupForClasses posts its delayed sync.
        Handler handler = this.handlerProvider.get();
        // The PermissionManager provider is passed unresolved; BackgroundActionHandler calls get()
        // on it at each permission check instead of holding one instance.
        BackgroundActionHandler backgroundActionHandlerNew = new BackgroundActionHandler(
                logger,
                settings,
                syncManager,
                intentHandler,
                backupConfig,
                this.permissionCheckerProvider,
                activityLauncher,
                featureFlags,
                handler);

        return backgroundActionHandlerNew;
    }
}
