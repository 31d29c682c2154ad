package app.content;

/**
 * Produces a DetailsDialogFactory. It holds seven dependency providers and passes them in the same
 * order the DetailsDialogFactory constructor takes them.
 */
public final class ServicePresenterFactory implements n50.d_2 {
    private final q50.a_2<com.minonia.android.util.Logger> loggerProvider;
    private final q50.a_2<remote.description.FileCache> fileCacheProvider;
    private final q50.a_2<apiconfig.SncConfigManager> settingsProvider;
    private final q50.a_2<ItemDetailsRetriever> detailsRetrieverProvider;
    private final q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final q50.a_2<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider;
    private final q50.a_2<app.analytics5.AnalyticsService> analyticsProvider;

    public ServicePresenterFactory(q50.a_2<com.minonia.android.util.Logger> loggerProvider,
                                   q50.a_2<remote.description.FileCache> fileCacheProvider,
                                   q50.a_2<apiconfig.SncConfigManager> settingsProvider,
                                   q50.a_2<ItemDetailsRetriever> detailsRetrieverProvider,
                                   q50.a_2<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider,
                                   q50.a_2<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider,
                                   q50.a_2<app.analytics5.AnalyticsService> analyticsProvider) {
        this.loggerProvider = loggerProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.settingsProvider = settingsProvider;
        this.detailsRetrieverProvider = detailsRetrieverProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.dataConverterProvider = dataConverterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // The providers themselves are passed, not their values, so nothing is resolved here and
        // the dialog factory decides when each dependency is fetched. Each call builds a new
        // instance.
        return new DetailsDialogFactory(loggerProvider, fileCacheProvider, settingsProvider, detailsRetrieverProvider, dialogFactoryProvider, dataConverterProvider, analyticsProvider);
    }
}
