package app.imageeditor;

import app.download.MediaFileHelper;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

/**
 * Builds a new EditedImageSaver on each get() call. The library dialog factory field needs its
 * fully qualified name because this class has the same simple name.
 */
public final class DialogFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;
    private final q50.a_2<SyncBackupManager> syncBackupManagerProvider;
    private final q50.a_2<SyncSettingsManager> syncSettingsManagerProvider;
    private final q50.a_2<SncConfigManager> sncConfigProvider;
    private final q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final q50.a_2<AppLabelReplacer> appLabelReplacerProvider;
    private final q50.a_2<MediaFileHelper> mediaFileHelperProvider;

    public DialogFactory(
            q50.a_2<Logger> loggerProvider,
            q50.a_2<SyncBackupManager> syncBackupManagerProvider,
            q50.a_2<SyncSettingsManager> syncSettingsManagerProvider,
            q50.a_2<SncConfigManager> sncConfigProvider,
            q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider,
            q50.a_2<AppLabelReplacer> appLabelReplacerProvider,
            q50.a_2<MediaFileHelper> mediaFileHelperProvider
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
        // SyncSettingsManager goes in as its provider, not as a resolved value. Everything else is
        // resolved at this point.
        return new EditedImageSaver(
                loggerProvider.get(),
                syncBackupManagerProvider.get(),
                syncSettingsManagerProvider,
                sncConfigProvider.get(),
                dialogFactoryProvider.get(),
                appLabelReplacerProvider.get(),
                mediaFileHelperProvider.get()
        );
    }
}
