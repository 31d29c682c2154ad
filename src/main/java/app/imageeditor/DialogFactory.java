/*
 * A Dagger factory that builds EditedImageSaver instances, one per get() call. Six dependencies
 * are resolved right away. The sync settings manager is passed as a method reference to its
 * provider, so it is looked up only when the saver invokes that reference.
 */
package app.imageeditor;

import app.download.MediaFileHelper;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

public final class DialogFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;
    private final javax.inject.Provider<SyncBackupManager> syncBackupManagerProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider;
    private final javax.inject.Provider<SncConfigManager> sncConfigProvider;
    /**
     * The type is fully qualified because the simple name DialogFactory inside this class would
     * refer to the class itself.
     */
    private final javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<AppLabelReplacer> appLabelReplacerProvider;
    private final javax.inject.Provider<MediaFileHelper> mediaFileHelperProvider;

    /**
     * The constructor only stores the providers; nothing is resolved until get() runs.
     */
    public DialogFactory(
            javax.inject.Provider<Logger> loggerProvider,
            javax.inject.Provider<SyncBackupManager> syncBackupManagerProvider,
            javax.inject.Provider<SyncSettingsManager> syncSettingsManagerProvider,
            javax.inject.Provider<SncConfigManager> sncConfigProvider,
            javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider,
            javax.inject.Provider<AppLabelReplacer> appLabelReplacerProvider,
            javax.inject.Provider<MediaFileHelper> mediaFileHelperProvider
    ) {
        this.loggerProvider = loggerProvider;
        this.syncBackupManagerProvider = syncBackupManagerProvider;
        this.syncSettingsManagerProvider = syncSettingsManagerProvider;
        this.sncConfigProvider = sncConfigProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.appLabelReplacerProvider = appLabelReplacerProvider;
        this.mediaFileHelperProvider = mediaFileHelperProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the saver's constructor order. syncSettingsManagerProvider::get binds
        // the provider now but calls get() later, each time the reference is invoked.
        return new EditedImageSaver(
                loggerProvider.get(),
                syncBackupManagerProvider.get(),
                syncSettingsManagerProvider::get,
                sncConfigProvider.get(),
                dialogFactoryProvider.get(),
                appLabelReplacerProvider.get(),
                mediaFileHelperProvider.get()
        );
    }
}
