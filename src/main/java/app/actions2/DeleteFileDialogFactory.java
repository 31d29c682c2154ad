/*
 * Creates DeleteFileDialog instances for a given Activity. Each dependency Provider is stored at
 * construction and queried again on every create call, so every dialog receives what those
 * providers supply at that moment. A null Provider, a null Provider result, or a null activity
 * fails at once with a numbered argument index. The one exception is the FeatureChecker Provider,
 * which is passed on as is, so the dialog calls get() itself each time it reads a feature flag.
 */
package app.actions2;

import android.app.Activity;

import app.api.session.DeleteAnalytics;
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

import endpoints.DeleteFileProvider;
import javax.inject.Provider;

/**
 * Holds one Provider per injected dependency of DeleteFileDialog; the Activity is the only value
 * supplied per call.
 */
public final class DeleteFileDialogFactory {

    private final Provider<Logger> providers;
    private final Provider<UsageHelper> usageProvider;
    private final Provider<ToastHelper> toastProvider;
    private final Provider<DeleteFileProvider> deleteFileProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AppFeedbackHandler> appFeedbackProvider;
    private final Provider<FileUtils> fileUtilsProvider;
    private final Provider<AlbumArtCache> albumArtCacheProvider;
    private final Provider<SncConfigManager> sncConfigManagerProvider;
    private final Provider<DeleteAnalytics> deleteAnalyticsProvider;
    private final Provider<AutoTrashCleaningModel> autoTrashCleaningModelProvider;
    private final Provider<FeatureChecker> featureCheckerProvider;
    private final Provider<AppLabelReplacer> appLabelReplacerProvider;

    /**
     * Checks each Provider here with its 1-based position; for example, a null toastProvider fails
     * with index 3. A missing binding therefore shows up when the factory is built, not when the
     * first dialog is created.
     */
    public DeleteFileDialogFactory(Provider<Logger> providers,
                                   Provider<UsageHelper> usageProvider,
                                   Provider<ToastHelper> toastProvider,
                                   Provider<DeleteFileProvider> deleteFileProvider,
                                   Provider<DialogFactory> dialogFactoryProvider,
                                   Provider<AppFeedbackHandler> appFeedbackProvider,
                                   Provider<FileUtils> fileUtilsProvider,
                                   Provider<AlbumArtCache> albumArtCacheProvider,
                                   Provider<SncConfigManager> sncConfigManagerProvider,
                                   Provider<DeleteAnalytics> deleteAnalyticsProvider,
                                   Provider<AutoTrashCleaningModel> autoTrashCleaningModelProvider,
                                   Provider<FeatureChecker> featureCheckerProvider,
                                   Provider<AppLabelReplacer> appLabelReplacerProvider) {
        this.providers = checkNotNull(providers, 1);
        this.usageProvider = checkNotNull(usageProvider, 2);
        this.toastProvider = checkNotNull(toastProvider, 3);
        this.deleteFileProvider = checkNotNull(deleteFileProvider, 4);
        this.dialogFactoryProvider = checkNotNull(dialogFactoryProvider, 5);
        this.appFeedbackProvider = checkNotNull(appFeedbackProvider, 6);
        this.fileUtilsProvider = checkNotNull(fileUtilsProvider, 7);
        this.albumArtCacheProvider = checkNotNull(albumArtCacheProvider, 8);
        this.sncConfigManagerProvider = checkNotNull(sncConfigManagerProvider, 9);
        this.deleteAnalyticsProvider = checkNotNull(deleteAnalyticsProvider, 10);
        this.autoTrashCleaningModelProvider = checkNotNull(autoTrashCleaningModelProvider, 11);
        this.featureCheckerProvider = checkNotNull(featureCheckerProvider, 12);
        this.appLabelReplacerProvider = checkNotNull(appLabelReplacerProvider, 13);
    }

    /**
     * Resolves the providers in constructor parameter order and checks each result. The indices
     * follow DeleteFileDialog's own parameter positions, so activity takes 7 and the values after
     * it move up by one compared with the factory's constructor indices. The FeatureChecker
     * Provider is handed over without a check.
     */
    public final DeleteFileDialog create(Activity activity) {
        return new DeleteFileDialog(
            checkNotNull(providers.get(), 1),
            checkNotNull(usageProvider.get(), 2),
            checkNotNull(toastProvider.get(), 3),
            checkNotNull(deleteFileProvider.get(), 4),
            checkNotNull(dialogFactoryProvider.get(), 5),
            checkNotNull(appFeedbackProvider.get(), 6),
            checkNotNull(activity, 7),
            checkNotNull(fileUtilsProvider.get(), 8),
            checkNotNull(albumArtCacheProvider.get(), 9),
            checkNotNull(sncConfigManagerProvider.get(), 10),
            checkNotNull(deleteAnalyticsProvider.get(), 11),
            checkNotNull(autoTrashCleaningModelProvider.get(), 12),
            featureCheckerProvider,
            checkNotNull(appLabelReplacerProvider.get(), 14));
    }

    /**
     * Returns the reference unchanged, so it can be used inline; on null it throws
     * NullPointerException with the given index in the message.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
                throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                        + argumentIndex);
        }
        return reference;
    }
}
