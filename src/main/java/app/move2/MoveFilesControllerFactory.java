package app.move2;

import app.analytics5.AnalyticsService;
import app.move.MoveFileHandlerFactory;
import preferences.PreferenceStore;
import app.query.VaultSyncManager;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.minonia.android.util.Logger;

import n50.d_2;

import q50.a_2;

import sync.download.batch.DownloadController;

/**
 * Factory class to instantiate the {@link MoveFilesController} and inject its dependencies.
 *
 */
public final class MoveFilesControllerFactory implements d_2 {
    private final a_2<Logger> loggerProvider;
    private final a_2<DownloadController> syncEngineProvider;
    private final a_2<VaultSyncManager> syncControllerProvider;
    private final a_2<PreferenceStore> preferencesProvider;
    private final a_2<FileUtils2> dataProvider;
    private final a_2<MoveFileHandlerFactory> callbackFactoryProvider;
    private final a_2<AnalyticsService> trackerProvider;
    private final a_2<ToastHelper> toasterProvider;

    /**
     * Parameter order differs from MoveFilesController: FileUtils2 comes before PreferenceStore,
     * and ToastHelper before AnalyticsService. get() reorders them.
     */
    public MoveFilesControllerFactory(a_2<Logger> loggerParam,
                                      a_2<DownloadController> syncEngineParam,
                                      a_2<VaultSyncManager> syncControllerParam,
                                      a_2<FileUtils2> dataProviderParam,
                                      a_2<PreferenceStore> preferencesProviderParam,
                                      a_2<MoveFileHandlerFactory> callbackFactoryParam,
                                      a_2<ToastHelper> toasterParam,
                                      a_2<AnalyticsService> trackerParam) {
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
     * Each call returns a new controller. Selection state lives per instance, so the one that
     * built the intent must also get the result.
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
        // The order must match the MoveFilesController constructor. Swapping the same-kind
        // arguments would not compile, but the order here is fixed by that signature.
        return new MoveFilesController(logger, syncEngine, syncController, dataProvider, preferences, callbackFactory, toaster, tracker);
    }
}
