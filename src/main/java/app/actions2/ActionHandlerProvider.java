package app.actions2;

import app.api.session.DeleteAnalytics;
import app.files.DeleteFileProvider;
import app.gallery.AlbumArtCache;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.trash.model.AutoTrashCleaningModel;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

/**
 * Supplies a DeleteFileDialogFactory. Its fields keep the given names even where they differ from
 * the types they hold. Unlike DescriptionItemLoaderFactory, no argument here is null-checked.
 */
public final class ActionHandlerProvider implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;

    private final q50.a_2<UsageHelper> usageProvider;

    private final q50.a_2<ToastHelper> usageConfigProvider;

    private final q50.a_2<DeleteFileProvider> sessionProvider;

    private final q50.a_2<DialogFactory> dialogFactoryProvider;

    private final q50.a_2<AppFeedbackHandler> feedbackProvider;

    private final q50.a_2<FileUtils> fileUtilProvider;

    private final q50.a_2<AlbumArtCache> settingsProvider;

    private final q50.a_2<SncConfigManager> actionProvider;

    private final q50.a_2<DeleteAnalytics> trashProvider;

    private final q50.a_2<AutoTrashCleaningModel> trashModelProvider;

    private final q50.a_2<FeatureChecker> sessionManagerProvider;

    private final q50.a_2<AppLabelReplacer> uiUtilProvider;

    public ActionHandlerProvider(
            final q50.a_2<Logger> loggerProvider,
            final q50.a_2<UsageHelper> usageProvider,
            final q50.a_2<ToastHelper> usageConfigProvider,
            final q50.a_2<DeleteFileProvider> sessionProvider,
            final q50.a_2<DialogFactory> dialogFactoryProvider,
            final q50.a_2<AppFeedbackHandler> feedbackProvider,
            final q50.a_2<FileUtils> fileUtilProvider,
            final q50.a_2<AlbumArtCache> settingsProvider,
            final q50.a_2<SncConfigManager> actionProvider,
            final q50.a_2<DeleteAnalytics> trashProvider,
            final q50.a_2<AutoTrashCleaningModel> trashModelProvider,
            final q50.a_2<FeatureChecker> sessionManagerProvider,
            final q50.a_2<AppLabelReplacer> uiUtilProvider) {
        super();
        this.loggerProvider = loggerProvider;
        this.usageProvider = usageProvider;
        this.usageConfigProvider = usageConfigProvider;
        this.sessionProvider = sessionProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.feedbackProvider = feedbackProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.settingsProvider = settingsProvider;
        this.actionProvider = actionProvider;
        this.trashProvider = trashProvider;
        this.trashModelProvider = trashModelProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.uiUtilProvider = uiUtilProvider;
    }

    @Override
    public final Object get() {
        return new DeleteFileDialogFactory(
            loggerProvider, usageProvider, usageConfigProvider,
            sessionProvider, dialogFactoryProvider, feedbackProvider,
            fileUtilProvider, settingsProvider, actionProvider,
            trashProvider, trashModelProvider, sessionManagerProvider,
            uiUtilProvider);
    }
}
