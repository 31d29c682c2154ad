/*
 * Builds a DeleteFileDialogFactory from thirteen injected providers. Each call to get() creates a
 * new instance and passes every provider as a bound get method reference. get() itself therefore
 * never calls a provider; each provider is consulted only when the built object invokes the
 * reference it received. Nothing is cached between calls.
 */
package app.actions2;

import app.api.session.DeleteAnalytics;
import endpoints.DeleteFileProvider;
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

public final class ActionHandlerProvider implements dagger.internal.Factory {

    /**
     * Fields are paired with dependencies by type, not by name. For example, usageConfigProvider
     * supplies ToastHelper and actionProvider supplies SncConfigManager.
     */
    private final javax.inject.Provider<Logger> loggerProvider;

    private final javax.inject.Provider<UsageHelper> usageProvider;

    private final javax.inject.Provider<ToastHelper> usageConfigProvider;

    private final javax.inject.Provider<DeleteFileProvider> sessionProvider;

    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

    private final javax.inject.Provider<AppFeedbackHandler> feedbackProvider;

    private final javax.inject.Provider<FileUtils> fileUtilProvider;

    private final javax.inject.Provider<AlbumArtCache> settingsProvider;

    private final javax.inject.Provider<SncConfigManager> actionProvider;

    private final javax.inject.Provider<DeleteAnalytics> trashProvider;

    private final javax.inject.Provider<AutoTrashCleaningModel> trashModelProvider;

    private final javax.inject.Provider<FeatureChecker> sessionManagerProvider;

    private final javax.inject.Provider<AppLabelReplacer> uiUtilProvider;

    /**
     * Providers are stored without null checks. A null provider does not fail here. It fails in
     * get(), because evaluating a bound method reference on a null receiver throws
     * NullPointerException.
     */
    public ActionHandlerProvider(
            final javax.inject.Provider<Logger> loggerProvider,
            final javax.inject.Provider<UsageHelper> usageProvider,
            final javax.inject.Provider<ToastHelper> usageConfigProvider,
            final javax.inject.Provider<DeleteFileProvider> sessionProvider,
            final javax.inject.Provider<DialogFactory> dialogFactoryProvider,
            final javax.inject.Provider<AppFeedbackHandler> feedbackProvider,
            final javax.inject.Provider<FileUtils> fileUtilProvider,
            final javax.inject.Provider<AlbumArtCache> settingsProvider,
            final javax.inject.Provider<SncConfigManager> actionProvider,
            final javax.inject.Provider<DeleteAnalytics> trashProvider,
            final javax.inject.Provider<AutoTrashCleaningModel> trashModelProvider,
            final javax.inject.Provider<FeatureChecker> sessionManagerProvider,
            final javax.inject.Provider<AppLabelReplacer> uiUtilProvider) {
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
        // The order of the references must match DeleteFileDialogFactory's parameter order.
        // Swapping two references of different types would no longer compile.
        return new DeleteFileDialogFactory(
            loggerProvider::get, usageProvider::get, usageConfigProvider::get,
            sessionProvider::get, dialogFactoryProvider::get, feedbackProvider::get,
            fileUtilProvider::get, settingsProvider::get, actionProvider::get,
            trashProvider::get, trashModelProvider::get, sessionManagerProvider::get,
            uiUtilProvider::get);
    }
}
