/*
 * Dependency factory that builds a new RepositoryQueryController from six injected providers on
 * each get call. Five providers are resolved at that moment. The RepositoryProvider provider is
 * passed through unresolved, so the controller resolves it per query instead.
 */
package app.query2;

import app.feature.Placeholder;
import app.features.RepositoryProvider;
import app.slideshow.PageSizeResolver;
import apiconfig.ApiConfigManager;
import com.minonia.android.util.Logger;
import query2.DataSource2;

public final class RepositoryQueryControllerFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<DataSource2> networkProvider;
    private final javax.inject.Provider<ApiConfigManager> appSettingsProvider;
    /**
     * Passed to the controller as the provider itself, not as a resolved RepositoryProvider.
     */
    private final javax.inject.Provider<RepositoryProvider> summaryProviderRef;
    /**
     * Supplies the Logger given to the controller.
     */
    private final javax.inject.Provider<Logger> dialogHelperProvider;
    /**
     * Supplies the PageSizeResolver the controller's base class receives.
     */
    private final javax.inject.Provider<PageSizeResolver> itemProvider;
    private final javax.inject.Provider<Placeholder> schedulerProvider;

    public RepositoryQueryControllerFactory(javax.inject.Provider<DataSource2> networkProvider,
                                 javax.inject.Provider<ApiConfigManager> appSettingsProvider,
                                 javax.inject.Provider<RepositoryProvider> summaryProviderRef,
                                 javax.inject.Provider<Logger> dialogHelperProvider,
                                 javax.inject.Provider<PageSizeResolver> itemProvider,
                                 javax.inject.Provider<Placeholder> schedulerProvider) {
        this.networkProvider = networkProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.summaryProviderRef = summaryProviderRef;
        this.dialogHelperProvider = dialogHelperProvider;
        this.itemProvider = itemProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the controller constructor order: data source, settings, repository
        // provider, logger, page size resolver, scheduler.
        return new RepositoryQueryController(
                this.networkProvider.get(),
                this.appSettingsProvider.get(),
                this.summaryProviderRef,
                this.dialogHelperProvider.get(),
                this.itemProvider.get(),
                this.schedulerProvider.get());
    }
}
