/*
 * Dagger factory that builds a new DetailsDialogFactory on each get call from seven dependencies:
 * a logger, file cache, config manager, item details retriever, dialog factory, data converter and
 * analytics service.
 */
package app.content;

public final class ServicePresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider;
    private final javax.inject.Provider<remote.description.FileCache> fileCacheProvider;
    private final javax.inject.Provider<apiconfig.SncConfigManager> settingsProvider;
    private final javax.inject.Provider<ItemDetailsRetriever> detailsRetrieverProvider;
    private final javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider;
    private final javax.inject.Provider<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider;
    private final javax.inject.Provider<app.analytics5.AnalyticsService> analyticsProvider;

    /**
     * Parameter order mirrors the argument order used in get, and those arguments are positional.
     */
    public ServicePresenterFactory(javax.inject.Provider<com.minonia.android.util.Logger> loggerProvider,
                                   javax.inject.Provider<remote.description.FileCache> fileCacheProvider,
                                   javax.inject.Provider<apiconfig.SncConfigManager> settingsProvider,
                                   javax.inject.Provider<ItemDetailsRetriever> detailsRetrieverProvider,
                                   javax.inject.Provider<com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory> dialogFactoryProvider,
                                   javax.inject.Provider<com.bridato.syncdrive.android.model.util.DataConverter> dataConverterProvider,
                                   javax.inject.Provider<app.analytics5.AnalyticsService> analyticsProvider) {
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
        // No provider is resolved here. Each is wrapped as a method reference, so
        // DetailsDialogFactory triggers Provider.get only when it invokes that supplier, and again
        // on every later invocation. A dependency whose supplier is never invoked is therefore
        // never built.
        return new DetailsDialogFactory(loggerProvider::get, fileCacheProvider::get, settingsProvider::get, detailsRetrieverProvider::get, dialogFactoryProvider::get, dataConverterProvider::get, analyticsProvider::get);
    }
}
