/*
 * Dagger factory for MoveFilesController. The eight providers are stored at construction, and each
 * is asked once per get call, so every call builds a new controller with its own selected-items
 * state.
 */
package app.move2;

import app.analytics5.AnalyticsService;
import app.move.MoveFileHandlerFactory;
import preferences.PreferenceStore;
import app.query.VaultSyncManager;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.minonia.android.util.Logger;



import javax.inject.Provider;

import sync.download.batch.DownloadController;

/**
 * Factory class to instantiate the {@link MoveFilesController} and inject its dependencies.
 *
 */
public final class MoveFilesControllerFactory implements dagger.internal.Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<DownloadController> syncEngineProvider;
    private final Provider<VaultSyncManager> syncControllerProvider;
    private final Provider<PreferenceStore> preferencesProvider;
    private final Provider<FileUtils2> dataProvider;
    private final Provider<MoveFileHandlerFactory> callbackFactoryProvider;
    private final Provider<AnalyticsService> trackerProvider;
    private final Provider<ToastHelper> toasterProvider;

    /**
     * Providers come in the same order as the instances that the controller's constructor takes.
     */
    public MoveFilesControllerFactory(Provider<Logger> loggerParam,
                                      Provider<DownloadController> syncEngineParam,
                                      Provider<VaultSyncManager> syncControllerParam,
                                      Provider<FileUtils2> dataProviderParam,
                                      Provider<PreferenceStore> preferencesProviderParam,
                                      Provider<MoveFileHandlerFactory> callbackFactoryParam,
                                      Provider<ToastHelper> toasterParam,
                                      Provider<AnalyticsService> trackerParam) {
        loggerProvider = loggerParam;
        syncEngineProvider = syncEngineParam;
        syncControllerProvider = syncControllerParam;
        preferencesProvider = preferencesProviderParam;
        dataProvider = dataProviderParam;
        callbackFactoryProvider = callbackFactoryParam;
        trackerProvider = trackerParam;
        toasterProvider = toasterParam;
    }

    /**
     * Resolves each provider into a local variable and passes them in constructor order. All eight
     * types differ, so swapping two arguments would not compile.
     */
    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        DownloadController syncEngine = syncEngineProvider.get();
        VaultSyncManager syncController = syncControllerProvider.get();
        FileUtils2 dataProvider = this.dataProvider.get();
        PreferenceStore preferences = preferencesProvider.get();
        MoveFileHandlerFactory callbackFactory = callbackFactoryProvider.get();
        ToastHelper toaster = toasterProvider.get();
        AnalyticsService tracker = trackerProvider.get();
        // The controller's constructor is package-private, so this factory must stay in app.move2
        // to call it.
        return new MoveFilesController(logger, syncEngine, syncController, dataProvider, preferences, callbackFactory, toaster, tracker);
    }
}
