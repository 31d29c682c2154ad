/*
 * Creates a new BackgroundActionHandler on each get() call, as a Dagger factory over ten
 * providers. The constructor only stores the providers. get() resolves them and passes the results
 * to the handler's constructor in that constructor's order. The PermissionManager provider is
 * passed through unresolved. The IntentFactory provider is called, but its result is not used.
 */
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

public final class BackgroundActionHandlerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<ActivityLauncher> activityLauncherProvider;
    private final javax.inject.Provider<SettingsAnalytics> backupConfigProvider;
    private final javax.inject.Provider<SncConfigManager> featureFlagsProvider;
    private final javax.inject.Provider<CampaignService> intentHandlerProvider;
    private final javax.inject.Provider<Handler> handlerProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    /**
     * The only provider that reaches the handler as a provider, not as a resolved value.
     */
    private final javax.inject.Provider<PermissionManager> permissionCheckerProvider;
    private final javax.inject.Provider<app.producers.IntentFactory> prefsProvider;
    private final javax.inject.Provider<SyncSettingsManager> settingsProvider;
    private final javax.inject.Provider<SyncBackupManager> syncManagerProvider;

    /**
     * The provider order here differs from the handler's constructor order. Fields are matched by
     * position: provider5 is the IntentFactory, provider7 the PermissionManager, provider10 the
     * Handler.
     */
    public BackgroundActionHandlerFactory(javax.inject.Provider<Logger> provider,
                                          javax.inject.Provider<SyncSettingsManager> provider2,
                                          javax.inject.Provider<SyncBackupManager> provider3,
                                          javax.inject.Provider<CampaignService> provider4,
                                          javax.inject.Provider<app.producers.IntentFactory> provider5,
                                          javax.inject.Provider<SettingsAnalytics> provider6,
                                          javax.inject.Provider<PermissionManager> provider7,
                                          javax.inject.Provider<ActivityLauncher> provider8,
                                          javax.inject.Provider<SncConfigManager> provider9,
                                          javax.inject.Provider<Handler> provider10)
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

    /**
     * Returns a new handler each time. Any sharing of the logger, managers or Handler depends on
     * how the supplying providers are scoped.
     */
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
        Handler handler = this.handlerProvider.get();
        // Passing permissionCheckerProvider itself means the handler looks up PermissionManager on
        // every check.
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

        // Typed as Object to satisfy the raw Factory interface; callers cast it back to
        // BackgroundActionHandler.
        return backgroundActionHandlerNew;
    }
}
